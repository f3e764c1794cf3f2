/*
 * Debts label text plus its color, read from the JSON color key into hexColor.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class LabelResponse(
    @SerializedName("text")
    val text: String,
    @SerializedName("color")
    val hexColor: String
)
