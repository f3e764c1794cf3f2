/*
 * Holds the Santander advantages configuration as Gson parses it from JSON. Each SerializedName
 * gives the exact JSON key that fills its property.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.response.advertisements.BannerResponse

data class SantanderAdvantagesResponse(
    @SerializedName("enabled")
    val enabled: Boolean,
    @SerializedName("benefictBanners")
    val benefitsBannerList: List<BannerResponse>,
    @SerializedName("interests")
    val interestList: List<SanInterestResponse>,
    @SerializedName("legalDocuments")
    val legalDocuments: List<LegalDocumentResponse>,
    @SerializedName("feedTable")
    val feedTable: FeedTableResponse,
    @SerializedName("thankYouPage")
    val thankYouPage: ThankYouPageResponse,
    @SerializedName("thankYouPageBL")
    val thankYouPageBL: ThankYouPageResponse,
)
