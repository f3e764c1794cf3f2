/*
 * Converts a possibly null advertisements response into a BannerList by mapping each Santander and
 * entity banner response to a CampusDigitalBanner in the same way. A null response or a null inner
 * list gives an empty list, never null. The trigger type comes from contentEmitter through
 * LegalTermsType.stringToLegalTermsType. A missing URL type becomes an empty string and therefore
 * INTERNAL, and a missing refresh flag becomes false. Input order is kept; position is copied but
 * not used for sorting.
 */
package net.cyritro.campusdigitalservices.data.model.advertisements

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.response.advertisements.GetAdvertisementsDataResponse
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType

fun GetAdvertisementsDataResponse?.toDomain(): BannerList {
    val santanderBannerList = ArrayList<CampusDigitalBanner>()
    this?.santanderBannerResponses?.let { santanderBanners ->
        santanderBanners.forEach { santanderBanner ->
            santanderBanner.let { bannerResponse ->
                santanderBannerList.add(
                    CampusDigitalBanner(
                        id = bannerResponse.id,
                        triggerType = LegalTermsType.stringToLegalTermsType(
                            bannerResponse.contentEmitter
                        ),
                        url = bannerResponse.url,
                        urlType = BannerUrlType.stringToBannerUrlType(
                            bannerResponse.urlType ?: ""
                        ),
                        name = bannerResponse.name,
                        imageUrl = bannerResponse.image,
                        position = bannerResponse.position,
                        needRefreshUrl = bannerResponse.refreshUrl ?: false
                    )
                )
            }
        }
    }
    // Same mapping as the Santander block, so any change to one block has to be repeated in the
    // other.
    val entityBannerList = ArrayList<CampusDigitalBanner>()
    this?.entityBannerResponses?.let { entityBanners ->
        entityBanners.forEach { entityBanner ->
            entityBanner.let { bannerResponse ->
                entityBannerList.add(
                    CampusDigitalBanner(
                        id = bannerResponse.id,
                        triggerType = LegalTermsType.stringToLegalTermsType(
                            bannerResponse.contentEmitter
                        ),
                        url = bannerResponse.url,
                        urlType = BannerUrlType.stringToBannerUrlType(
                            bannerResponse.urlType ?: ""
                        ),
                        name = bannerResponse.name,
                        imageUrl = bannerResponse.image,
                        position = bannerResponse.position,
                        needRefreshUrl = bannerResponse.refreshUrl ?: false
                    )
                )
            }
        }
    }

    // Named arguments keep the entity list and the Santander list in their matching fields.
    return BannerList(entityCampusDigitalBanners = entityBannerList, santanderCampusDigitalBanners = santanderBannerList)
}
