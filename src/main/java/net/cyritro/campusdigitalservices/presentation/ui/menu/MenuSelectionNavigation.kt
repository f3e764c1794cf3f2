/*
 * Gathers the menu flow's navigation steps so fragments call one function per destination rather
 * than building generated actions themselves. It also carries a TokenExpiredListener through a
 * NavGraph as the default value of a graph argument under a fixed key: MenuContainerFragment saves
 * it on each graph it installs, and nested fragments read it back through their own NavController.
 * Closing pops the menu stack, then hands control to the close listener or, when none is set, to
 * the activity's back dispatcher.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgument
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPreViewFragmentDirections
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus

object MenuSelectionNavigation {
    fun closeMenuContainer(fragment: Fragment, navController: NavController) {
        // Inclusive pop that removes settingSelectionFragment and everything above it; when that
        // destination is not on the stack the false result is ignored.
        navController.popBackStack(R.id.settingSelectionFragment, true)
        // If closeMenuListener is null, the back press goes to the activity dispatcher
        // instead.
        ShowMenuListenersEventBus.closeMenuListener?.onCloseMenu(fragment)
            ?: run {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
    }

    /**
     * Each helper uses a generated action of one source fragment, so the controller must be on
     * that destination, or navigate throws IllegalArgumentException.
     */
    fun navigateToLegalConditionSubMenu(navController: NavController) {
        navController.navigate(
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToLegalSubMenu()
        )
    }

    fun navigateToManageCommunications(navController: NavController) {
        navController.navigate(
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToManageCommunicationsFragment()
        )
    }

    fun legalConditionSubMenuNavigateToTermsWeb(
        navController: NavController,
        menuOptionItem: LegalConditionSubMenuOptionItem
    ) {
        // Passes the chosen option as the legalOption argument of the terms web screen.
        navController.navigate(
            LegalConditionSubMenuFragmentDirections
                .actionLegalConditionSubMenuToTermsWebFragment2()
                .setLegalOption(menuOptionItem)
        )
    }

    fun navigateToMyData(navController: NavController) {
        navController.navigate(
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToMyDataBSFragment()
        )
    }

    fun navigateToUserSupport(navController: NavController) {
        navController.navigate(
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToUserSupportFragment()
        )
    }

    fun navigateToGDPRCancel(navController: NavController) {
        navController.navigate(
            SettingSelectionFragmentDirections.actionSettingSelectionFragmentToGdprCancelPreView()
        )
    }

    /**
     * Only valid from GdprCancelPreView, whose action this uses.
     */
    fun navigateToGDPRCancelPost(navController: NavController) {
        navController.navigate(
            GdprCancelPreViewFragmentDirections.actionGdprCancelPreViewToGdprCancelPostView()
        )
    }

    fun saveTokenExpiredListener(
        navGraph: NavGraph,
        tokenExpiredListener: TokenExpiredListener
    ) {
        // The key must match the one in findTokenExpiredListener; the listener is stored as the
        // argument's default value, not in a bundle.
        navGraph.addArgument(
            "token_expired_listener_key",
            NavArgument.Builder().setDefaultValue(tokenExpiredListener).build()
        )
    }

    fun findTokenExpiredListener(fragment: Fragment): TokenExpiredListener? {
        // Reads the graph of the controller that hosts the fragment and returns null when the
        // argument is missing or holds another type; findNavController throws if the fragment is
        // not inside a NavHost.
        return NavHostFragment.findNavController(fragment).graph
            .arguments
            .get("token_expired_listener_key")
            ?.defaultValue as? TokenExpiredListener
    }
}
