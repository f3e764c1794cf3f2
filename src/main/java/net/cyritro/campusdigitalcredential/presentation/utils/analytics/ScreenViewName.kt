/*
 * Maps a screen class's simple name to the string resource used for its screen-view event.
 */
package net.cyritro.campusdigitalcredential.presentation.utils.analytics

import net.cyritro.campusdigitalcredential.R
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailFragment

object ScreenViewName {
    const val SCREEN_VIEW_NOT_NEED_SEND = 0

    /**
     * Only CredentialDetailFragment matches; null or any other name returns
     * SCREEN_VIEW_NOT_NEED_SEND (0), meaning no event is sent.
     */
    fun getScreenViewRes(classSimpleName: String?): Int {
        return when(classSimpleName) {
            CredentialDetailFragment::class.simpleName -> R.string.screen_template_credential_detail
            else -> SCREEN_VIEW_NOT_NEED_SEND
        }
    }
}
