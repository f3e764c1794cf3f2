/*
 * Hosts a nested navigation graph inside the menu tab. Once its view exists, it takes the
 * NavController of the child NavHostFragment and makes the activity's bottom-bar menu button pop
 * that nested graph back up.
 */
package net.cyritro.campusdigital.view.fragment.menu

import android.os.Bundle
import android.view.View

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostMenuBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class MenuNavHostFragment: BaseDataBindingFragment<FragmentNavhostMenuBinding>() {

    private lateinit var nestedNavHostFragment: NavHostFragment
    /**
     * Null until onViewCreated runs, so the click handler's navigateUp calls do nothing before
     * then.
     */
    private var  navController: NavController? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedNavHostFragment = childFragmentManager.findFragmentById(R.id.menu_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController
        setMenuNavigateUpListener()
    }

    private fun setMenuNavigateUpListener() {
        (requireActivity() as HomeActivity).bottomBar?.menuOnClickListener = object : BottomBarView.MenuOnClickListener {
            override fun menuOnclick() {
                // Navigate up through the whole nested back stack
                val startDestination = nestedNavHostFragment.childFragmentManager.backStackEntryCount
                // The range is inclusive, so navigateUp runs one more time than the entry count:
                // with 2 entries it runs 3 times.
                if (startDestination >= 0) (0..startDestination).forEach { _ ->
                    navController?.navigateUp()
                }
            }
        }
    }

    override fun getViewBinding(): FragmentNavhostMenuBinding =
        FragmentNavhostMenuBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String = MenuNavHostFragment::class.simpleName!!
}
