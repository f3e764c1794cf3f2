/*
 * Debts details: an icon, an optional description, and the JSON status and badge keys read into
 * statusHexColor and badgeNumber.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class DetailsResponse(
    @SerializedName("icon")
    val icon: IconResponse,
    @SerializedName("description")
    val description: String?,
    @SerializedName("status")
    val statusHexColor: String?,
    @SerializedName("badge")
    val badgeNumber: Int
)
