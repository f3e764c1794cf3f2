/*
 * Single callback that receives a visibility value as an Int.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

interface CarouselBannerVisibilityListener {
    fun onVisibility(visibility: Int)
}
