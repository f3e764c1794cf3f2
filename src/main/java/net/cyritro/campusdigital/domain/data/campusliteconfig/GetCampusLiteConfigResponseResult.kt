package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponseResult(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
