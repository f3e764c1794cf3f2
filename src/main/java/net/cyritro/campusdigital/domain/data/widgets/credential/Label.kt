/*
 * Label text with an optional color string, both read from JSON by Gson.
 */
package net.cyritro.campusdigital.domain.data.widgets.credential

import com.google.gson.annotations.SerializedName

data class Label(
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val color: String?
)
