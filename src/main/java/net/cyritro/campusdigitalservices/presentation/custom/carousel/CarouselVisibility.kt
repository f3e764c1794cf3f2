/*
 * Declares a marker annotation that is kept only in source code.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

@Retention(AnnotationRetention.SOURCE)
annotation class CarouselVisibility
