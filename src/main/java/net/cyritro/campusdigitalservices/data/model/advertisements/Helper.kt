/*
 * Contract for building a CampusDigitalBannersList from mapped banners and an optional
 * configuration manager, implemented by CampusDigitalBannersList's companion.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager

interface Helper {
    fun generate(
        bannerList: BannerList,
        manager: ServicesConfigurationManager?
    ): CampusDigitalBannersList
}
