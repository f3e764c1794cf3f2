/*
 * Each time the web view screen resumes, reapplies the services background color to the status bar
 * with dark icons, so colors changed by other screens are restored.
 */
package net.cyritro.campusdigitalservices.presentation.ui.webView

import androidx.fragment.app.Fragment

import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor

open class BaseWebViewFragment : CampusDigitalWebView() {

    override fun onResume() {
        super.onResume()
        val colorFix = resources.getColor(R.color.services_background_color, null)
        (this as Fragment).setStatusBarWithColor(colorFix, true)
    }
}
