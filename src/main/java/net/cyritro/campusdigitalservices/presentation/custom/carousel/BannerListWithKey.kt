/*
 * Pairs a banner list with the key of the request that stored it.
 */
package net.cyritro.campusdigitalservices.presentation.custom.carousel

import net.cyritro.campusdigitalservices.data.model.advertisements.CampusDigitalBannersList

internal data class BannerListWithKey(
    val keyRequest: String?, val bannerList: CampusDigitalBannersList?
)
