/*
 * Web view fragment for a detail link. Each time it resumes it sets the status bar to white. Its
 * back handler passes control to CredentialDetailNavigation, which pops the web view and restores
 * the detail's key focus.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

import android.graphics.Color

import androidx.fragment.app.Fragment

import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView
import com.cyritro.campusdigitaluiresources.view.cdwebview.NavigationBackFromWebView

import net.cyritro.campusdigitalcredential.presentation.utils.setStatusBarWithColor

internal class CredentialDetailWebView : CampusDigitalWebView() {

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(Color.WHITE, true)
    }

    companion object {
        /**
         * Calls the base class's newInstance on a fresh instance and passes the URL with a back
         * handler that leads to detailWebViewToCredentialDetail.
         */
        fun newInstance(url: String) =
            CredentialDetailWebView().newInstance(
                url,
                object : NavigationBackFromWebView {
                    override fun backFromWebView(fragment: Fragment) {
                        CredentialDetailNavigation.detailWebViewToCredentialDetail(fragment)
                    }
                }
            )
    }

}
