/*
 * Maps a screen key to the localized screen name reported in screen-view analytics. The key is
 * either a fragment's simple class name or a fixed label such as "Privacy Policy".
 * getScreenViewName resolves the key to a string resource and returns null for keys with no
 * mapping, which signals that no screen view should be sent.
 */
package net.cyritro.campusdigitalservices.presentation.utils.analytics

import android.content.Context

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.ManageCommunicationsFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MyDataBSFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.SettingSelectionFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPostViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.gdprcancel.GdprCancelPreViewFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.UserSupportFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.CompleteProfileFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndCompleteProfileFragment

object ScreenViewName {

    /**
     * Zero marks "no mapping". Android never assigns 0 as a resource id, so it cannot collide with
     * a real string.
     */
    private const val SCREEN_VIEW_NOT_NEED_SEND = 0

    private fun getScreenViewRes(classSimpleName: String?): Int {
        // Class-name keys come from simpleName, so renaming one of these fragments keeps its match
        // working. The literal labels, in contrast, must match exactly what callers pass. A null
        // key falls through to the marker.
        return when (classSimpleName) {
            "Financial" -> R.string.terms_conditions_fragment_with_financial
            "No Financial" -> R.string.terms_conditions_fragment_with_no_financial
            "After No Financial" -> R.string.terms_conditions_fragment_with_financial_after_no_financial
            CompleteProfileFragment::class.simpleName -> R.string.template_activity_complete_profile
            EndCompleteProfileFragment::class.simpleName -> R.string.template_thank_you_page
            "Privacy Policy" -> R.string.terms_web_fragment_privacy_policy
            "Legal Notice" -> R.string.terms_web_fragment_legal_notice
            SettingSelectionFragment::class.simpleName -> R.string.template_activity_setting_selector
            UserSupportFragment::class.simpleName -> R.string.template_activity_user_support
            MyDataBSFragment::class.simpleName -> R.string.template_activity_profile
            ManageCommunicationsFragment::class.simpleName -> R.string.manage_communications_fragment
            LegalConditionSubMenuFragment::class.simpleName -> R.string.legal_condition_sub_menu_fragment
            GdprCancelPreViewFragment::class.simpleName-> R.string.template_view_pre_gdpr_cancel
            GdprCancelPostViewFragment::class.simpleName-> R.string.template_view_post_gdpr_cancel
            else -> SCREEN_VIEW_NOT_NEED_SEND

        }
    }

    fun getScreenViewName(context: Context, classSimPleName: String?): String? {
        val resId = getScreenViewRes(classSimPleName)
        // Unmapped or null keys yield null. Otherwise the resource is looked up again and read
        // through the context, so the text follows the current locale.
        return if (resId == SCREEN_VIEW_NOT_NEED_SEND) null
        else context.getString(getScreenViewRes(classSimPleName))
    }
}
