/*
 * Web view fragment that shows a banner URL. The URL comes from navigation args when the fragment
 * is opened through navigation, and otherwise from the bundle written by the companion
 * newInstance. In onCreate the URL is resolved first. It is then passed, together with
 * BannerListenerEventBus.getNavigationBackFromWebView(), to the two-argument newInstance before
 * super.onCreate runs. onResume sets the status bar color.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.os.Bundle
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.view.cdwebview.CampusDigitalWebView
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.templateinit.listener.BannerListenerEventBus

internal class CarouselBannerWebView : CampusDigitalWebView() {

    companion object {
        private const val URL_KEY = "url_key"
        fun newInstance(url: String): CarouselBannerWebView {
            return CarouselBannerWebView().apply {
                arguments = Bundle().apply {
                    putString(URL_KEY, url)
                }
            }
        }
    }

    private var mUrl: String = ""
    private val safeArgs: CarouselBannerWebViewArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        setUrl()
        // This call runs before super.onCreate, so setUrl must already have filled mUrl.
        newInstance(mUrl, BannerListenerEventBus.getNavigationBackFromWebView())
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        this.setStatusBarWithColor(
            resources.getColor(
                R.color.services_background_color,
                null
            ), true
        )
    }


    private fun setUrl() {
        var url: String? = null
        // navArgs throws when the arguments are missing or lack the navigation key, as when the
        // fragment is built by the companion newInstance.
        try {
            url = safeArgs.urlKey
        } catch (ex: Exception) {
            // Not opened through navigation; fall back to the bundle arguments
        }
        if (url == null) {
            // Missing arguments or a missing key give an empty string, so mUrl is never null.
            url = arguments?.getString(URL_KEY, "") ?: ""
        }
        mUrl = url
    }
}
