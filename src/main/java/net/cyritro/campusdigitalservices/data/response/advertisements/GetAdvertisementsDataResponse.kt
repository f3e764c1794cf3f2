/*
 * Groups the two banner lists read from the JSON "data" object, each holding BannerResponse
 * entries.
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName

data class GetAdvertisementsDataResponse(

        @SerializedName("entityBanners")
        val entityBannerResponses: ArrayList<BannerResponse>,

        @SerializedName("santanderBanners")
        val santanderBannerResponses: ArrayList<BannerResponse>
)
