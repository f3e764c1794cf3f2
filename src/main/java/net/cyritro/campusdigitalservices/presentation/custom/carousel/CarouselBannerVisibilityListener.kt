package net.cyritro.campusdigitalservices.presentation.custom.carousel

/**
 * Receives the carousel's visibility as an Int value.
 */
internal interface CarouselBannerVisibilityListener {
    fun onVisibility(visibility: Int)
}
