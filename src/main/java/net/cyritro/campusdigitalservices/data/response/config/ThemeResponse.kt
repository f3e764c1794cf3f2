/*
 * Holds a theme's locale, main color and name, each read from the JSON key named in its
 * SerializedName.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ThemeResponse(
    @SerializedName("locale")
    val locale: String,
    @SerializedName("mainColor")
    val mainColor: String,
    @SerializedName("name")
    val name: String,
)
