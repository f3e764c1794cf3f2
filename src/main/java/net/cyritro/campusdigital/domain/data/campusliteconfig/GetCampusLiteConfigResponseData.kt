package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponseData(
    @SerializedName("entity")
    val entity: GetCampusLiteConfigResponseEntity
)
