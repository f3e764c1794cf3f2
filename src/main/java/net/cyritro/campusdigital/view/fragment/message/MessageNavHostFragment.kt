/*
 * Hosts a nested navigation graph for messages and lets the bottom bar's message tab take it back
 * to its first screen. onViewCreated looks up the nested NavHostFragment and keeps its controller.
 * The listener then installed on the HomeActivity bottom bar uses that controller. onDestroyView
 * removes both, so the activity no longer calls into a view that is gone.
 */
package net.cyritro.campusdigital.view.fragment.message

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentNavhostMessageBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.customview.bottombar.BottomBarView
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class MessageNavHostFragment : BaseDataBindingFragment<FragmentNavhostMessageBinding>() {

    override fun getClassSimpleName(): String? = MessageNavHostFragment::class.simpleName

    override fun getViewBinding(): FragmentNavhostMessageBinding =
        FragmentNavhostMessageBinding.inflate(layoutInflater)

    private lateinit var nestedNavHostFragment: NavHostFragment
    private var navController: NavController? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nestedNavHostFragment =
            childFragmentManager.findFragmentById(R.id.notification_fragment_nav_host) as NavHostFragment
        navController = nestedNavHostFragment.navController
        setMessageNavigateUpListener()
    }

    private fun setMessageNavigateUpListener() {
        (requireActivity() as HomeActivity).bottomBar?.messageOnclickListener = object : BottomBarView.MessageOnclickListener {
            override fun messageOnclick() {
                // Navigate back to the first fragment of the nested graph
                for (i in 0 until nestedNavHostFragment.childFragmentManager.backStackEntryCount) {
                    // The range is computed once when the loop starts, so two back stack entries
                    // give exactly two navigateUp calls even as the stack shrinks.
                    navController?.navigateUp()
                }
            }
        }
    }

    override fun onDestroyView() {
        (activity as? HomeActivity)?.bottomBar?.messageOnclickListener = null
        // Dropped together with the bottom bar listener, so nothing keeps the controller of the
        // destroyed view.
        navController = null
        super.onDestroyView()
    }

}
