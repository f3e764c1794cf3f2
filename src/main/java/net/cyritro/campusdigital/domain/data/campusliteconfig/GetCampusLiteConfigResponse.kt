package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponse(
    @SerializedName("result")
    val result: GetCampusLiteConfigResponseResult,
    @SerializedName("data")
    val data: GetCampusLiteConfigResponseData
)
