package net.cyritro.campusdigitalservices.presentation.custom.carousel

/**
 * Told when the carousel starts and finishes loading its banners.
 */
interface CarouselBannerRequestStatusObserver {
    fun onBannerRequestStarted()
    fun onBannerRequestFinished()
}
