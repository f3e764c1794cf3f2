/*
 * Groups banners into register, entity and Santander lists. The companion builds one from a mapped
 * BannerList plus the benefits banners of an optional ServicesConfigurationManager.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager

data class CampusDigitalBannersList(
    val registerBanners: ArrayList<CampusDigitalBanner>,
    val entityBanners: ArrayList<CampusDigitalBanner>,
    val santanderBanners: ArrayList<CampusDigitalBanner>
) {

    companion object : Helper {
        override fun generate(
            bannerList: BannerList,
            manager: ServicesConfigurationManager?
        ): CampusDigitalBannersList {
            // A null manager or a null benefits result gives an empty list; otherwise the benefits
            // are copied into a new ArrayList. The entity and Santander lists are used as they
            // are, without copying.
            val registerBanners = manager?.getBenefitsBanners()?.let { ArrayList(it) } ?: arrayListOf()
            val entityBanners = bannerList.entityCampusDigitalBanners
            val santanderBanners = bannerList.santanderCampusDigitalBanners

            return CampusDigitalBannersList(
                registerBanners = registerBanners,
                entityBanners = entityBanners,
                santanderBanners = santanderBanners
            )
        }
    }
}
