/*
 * Hosts a child NavHostFragment and, on each resume, navigates it to OtherServiceFragment with the
 * menu key from its own arguments. onViewCreated stores the key and looks up the child nav
 * controller. onResume then passes the key on in a bundle under the same name.
 */
package net.cyritro.campusdigital.view.fragment.otherService

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostOtherServiceBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class OtherServiceNavHostFragment : BaseDataBindingFragment<FragmentNavhostOtherServiceBinding>() {

    override fun getViewBinding(): FragmentNavhostOtherServiceBinding = FragmentNavhostOtherServiceBinding.inflate(layoutInflater)

    private var navController: NavController? = null

    private var menuKey = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        menuKey = requireArguments().getString(KEY_MENU, "")

        // The safe cast leaves navController null if the child is missing or is not a
        // NavHostFragment; onResume then does nothing.
        navController = (childFragmentManager.findFragmentById(R.id.other_Service_fragment_nav_host) as? NavHostFragment)?.navController

    }

    override fun onResume() {
        super.onResume()
        navController?.apply {
            val bundle = Bundle().apply {
                putString(KEY_MENU, menuKey)
            }
            // Runs on every resume, so each return to this fragment triggers the navigation again.
            navigate(R.id.action_global_otherServiceFragment, bundle)
        }
    }

    companion object {
        /**
         * Must equal the key that OtherServiceFragment reads its menu key from.
         */
        const val KEY_MENU = "key_menu"
    }

    override fun getClassSimpleName() = OtherServiceNavHostFragment::class.simpleName
}
