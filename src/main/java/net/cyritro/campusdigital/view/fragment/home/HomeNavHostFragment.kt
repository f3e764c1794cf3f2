/*
 * Hosts a nested navigation graph for the home section. After the base fragment's view is created,
 * it finds the child NavHostFragment declared in the layout under home_fragment_nav_host and keeps
 * its NavController. The lookup depends on the layout holding that container: a missing fragment
 * or one of a different type makes the cast throw.
 */
package net.cyritro.campusdigital.view.fragment.home

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostHomeBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class HomeNavHostFragment : BaseDataBindingFragment<FragmentNavhostHomeBinding>() {
    private var biding: FragmentNavhostHomeBinding? = null
    private lateinit var navController: NavController
    private lateinit var nestedNavHostFragment: NavHostFragment

    override fun getViewBinding(): FragmentNavhostHomeBinding {
        return FragmentNavhostHomeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedNavHostFragment =
            childFragmentManager.findFragmentById(R.id.home_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController
    }

    override fun onDestroy() {
        super.onDestroy()
        biding = null
    }

    override fun getClassSimpleName(): String? = null

}
