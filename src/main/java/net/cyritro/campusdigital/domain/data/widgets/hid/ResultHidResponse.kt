/*
 * Gson-mapped result block of a response, holding a numeric code and a message string.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class ResultHidResponse(
    @SerializedName("code") val code: Int,
    @SerializedName("message") val message: String
)
