package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponseLogos(
    @SerializedName("small")
    val small: String,
    @SerializedName("medium")
    val medium: String,
    @SerializedName("large")
    val large: String
)
