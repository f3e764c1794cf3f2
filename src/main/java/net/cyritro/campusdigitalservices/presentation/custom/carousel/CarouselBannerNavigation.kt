/*
 * Turns a tapped banner into either a browser launch or an in-app web fragment, and hands the
 * result to onOpenWeb. When refreshUrl is set, it first asks CampusDigitalServices for a one-time
 * URL and reports null if that fails. Otherwise it uses triggerUrl directly. EXTERNAL URLs open in
 * the browser and yield null. Any other type wraps the URL in a CarouselBannerWebView.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import android.content.Context
import androidx.fragment.app.Fragment
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.advertisements.Banner
import net.cyritro.campusdigitalservices.data.model.advertisements.BannerUrlType
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.utils.LaunchUrlInBrowser
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

object CarouselBannerNavigation {

    fun openBannerInWeb(
        banner: Banner, context: Context, onOpenWeb: (Fragment?) -> Unit
    ) {
        // In this branch the callback fires from the listener, so its timing depends on
        // showOneTimeUrl.
        if (banner.refreshUrl) {
            CampusDigitalServices.getInstance()
                .showOneTimeUrl(banner.bannerId, ContentType.BANNER, object :
                    GetSingleUseUrlListener {
                    override fun onGetSingleUrlSuccess(url: String) {
                        onOpenWeb.invoke(openBannerWeb(url, banner.bannerUrlType, context))
                    }

                    override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                        onOpenWeb.invoke(null)
                    }
                })
        } else {
            onOpenWeb.invoke(openBannerWeb(banner.triggerUrl, banner.bannerUrlType, context))
        }
    }

    private fun openBannerWeb(
        triggerUrl: String?, bannerUrlType: BannerUrlType, context: Context
    ): Fragment? {
        return when (bannerUrlType) {
            BannerUrlType.EXTERNAL -> {
                // The browser shows external links, so the caller gets null and has no fragment to
                // display.
                triggerUrl?.let { LaunchUrlInBrowser.launch(it, context) }
                null
            }

            else -> triggerUrl?.let { CarouselBannerWebView.newInstance(it) }
        }
    }
}
