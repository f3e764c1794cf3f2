/*
 * Maps the simple class name of a screen (a fragment, activity or popup window) to the string
 * resource used as its analytics screen-view name. It also checks whether an already resolved name
 * belongs to a screen that is shown without a token. The two functions meet through string
 * resources: getScreenViewRes yields a resource id, while isInScreenWithOutToken compares text
 * against the values of five resources.
 */
package net.cyritro.campusdigital.view.utils

import android.content.Context
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.hid.presentation.HidFragment
import net.cyritro.campusdigital.hid.presentation.HidFragmentInfo
import net.cyritro.campusdigital.view.activity.ServiceActivity
import net.cyritro.campusdigital.view.fragment.VersionsFragment
import net.cyritro.campusdigital.view.fragment.home.HomeFragment
import net.cyritro.campusdigital.view.fragment.menu.MenuFragment
import net.cyritro.campusdigital.view.fragment.message.MessageDetailFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageAllFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageBSFragment
import net.cyritro.campusdigital.view.fragment.message.tabs.MessageEntityFragment
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginFirstFragment
import net.cyritro.campusdigital.view.fragment.prelogin.PreLoginSecondFragment
import net.cyritro.campusdigital.view.fragment.service.EditingWidgetsFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindow
import net.cyritro.campusdigital.view.popupwindow.version.VersionWindow

object ScreenViewName {

    /**
     * Zero is never a valid resource id, so it serves as the "no screen view" result.
     */
    const val SCREEN_VIEW_NOT_NEED_SEND = 0

    /**
     * Matching is by simple name only, so two classes with the same simple name in different
     * packages map to the same resource; a null name falls through to the else branch.
     */
    fun getScreenViewRes(classSimpleName: String?): Int {
        return when (classSimpleName) {
            PreLoginFirstFragment::class.simpleName -> R.string.preLoginFirstFragment_screen_name
            PreLoginSecondFragment::class.simpleName -> R.string.preLoginSecondFragment_screen_name
            HomeFragment::class.simpleName -> R.string.homeFragment_with_listWidgets_screen_name
            MenuFragment::class.simpleName -> R.string.menuFragment_screen_name
            ServiceActivity::class.simpleName -> R.string.serviceActivity_screen_name
            EditingWidgetsFragment::class.simpleName -> R.string.editingWidgetsFragment_screen_name
            // The versions fragment and the version popup report the same screen name.
            VersionsFragment::class.simpleName, VersionWindow::class.simpleName -> R.string.versionFragment_screen_name
            ErrorWindow::class.simpleName -> R.string.errorFragment_screen_name
            MessageAllFragment::class.simpleName -> R.string.messageFragment_all_screen_name
            MessageEntityFragment::class.simpleName -> R.string.messageFragment_entity_screen_name
            MessageBSFragment::class.simpleName -> R.string.messageFragment_santander_benefits_screen_name
            MessageDetailFragment::class.simpleName -> R.string.messageDetailFragment_screen_name
            HidFragment::class.simpleName -> R.string.hidFragment_home_screen_name
            HidFragmentInfo::class.simpleName -> R.string.hidFragmentInfo_screen_name
            else -> {
                // Example: passing "SplashScreenActivity" matches no branch and returns 0.
                SCREEN_VIEW_NOT_NEED_SEND
            }
        }
    }

    /**
     * Compares against resolved text, not ids, so the result follows the current locale's strings;
     * the session-expired string is accepted even though getScreenViewRes maps no class to it.
     */
    fun isInScreenWithOutToken(analyticsScreenViewName: String, context: Context): Boolean {
        return analyticsScreenViewName == context.getString(R.string.preLoginFirstFragment_screen_name)
                || analyticsScreenViewName == context.getString(R.string.preLoginSecondFragment_screen_name)
                || analyticsScreenViewName == context.getString(R.string.errorFragment_screen_name)
                || analyticsScreenViewName == context.getString(R.string.versionFragment_screen_name)
                || analyticsScreenViewName == context.getString(R.string.campusapp_session_expired)

    }
}
