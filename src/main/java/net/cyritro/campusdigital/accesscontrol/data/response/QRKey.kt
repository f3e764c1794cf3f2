/*
 * Gson model of one QR key: its value, optional start and expiration date strings, and an optional
 * seconds count.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

data class QRKey(
    @SerializedName("value") var value: String,
    @SerializedName("startDate") var startDate: String?,
    @SerializedName("expirationDate") var expirationDate: String?,
    @SerializedName("seconds") var seconds: Int?
)
