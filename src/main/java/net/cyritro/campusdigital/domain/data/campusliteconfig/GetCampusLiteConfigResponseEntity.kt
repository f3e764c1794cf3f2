package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponseEntity(
    @SerializedName("name")
    val name: String,
    @SerializedName("theme")
    val theme: GetCampusLiteConfigResponseTheme
)
