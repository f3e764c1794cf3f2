/*
 * Gson maps the JSON keys result and message into two non-null strings.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class ResultResponse(
    @SerializedName("result") val result: String,
    @SerializedName("message") val message: String
)
