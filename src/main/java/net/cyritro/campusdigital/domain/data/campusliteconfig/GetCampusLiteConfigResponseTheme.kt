package net.cyritro.campusdigital.domain.data.campusliteconfig

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getCampusLiteConfig
 */
data class GetCampusLiteConfigResponseTheme(
    @SerializedName("colors")
    val colors: GetCampusLiteConfigResponseColors,
    @SerializedName("logos")
    val logos: GetCampusLiteConfigResponseLogos
)
