/*
 * Gson-mapped widget details, where the JSON keys status and badge are read into statusHexColor
 * and badgeNumber, so the Kotlin names differ from the wire names.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class DetailsHidResponse(
    @SerializedName("title") val title: String?,
    @SerializedName("icon") val icon: IconHidResponse,
    @SerializedName("description") val description: String?,
    @SerializedName("status") val statusHexColor: String?,
    @SerializedName("badge") val badgeNumber: Int,
)
