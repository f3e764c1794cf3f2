/*
 * Label text plus its color, read from JSON keys "text" and "color".
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class LabelHidResponse(
    @SerializedName("text") val text: String,
    @SerializedName("color") val hexColor: String
)
