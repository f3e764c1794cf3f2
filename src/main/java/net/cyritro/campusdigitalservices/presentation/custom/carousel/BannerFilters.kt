package net.cyritro.campusdigitalservices.presentation.custom.carousel

/**
 * Which banners a carousel shows.
 */
enum class BannerFilters {
    ALL,
    CAMPUS_BENEFITS,
    ENTITY,
    FINANCIAL,
    NO_FINANCIAL
}
