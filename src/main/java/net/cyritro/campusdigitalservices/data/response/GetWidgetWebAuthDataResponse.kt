/*
 * Gson builds this reply from the JSON keys "data" and "result", pairing a WebAuthData payload
 * with the call's result status.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetWidgetWebAuthDataResponse (
    @SerializedName("data")
    val data: WebAuthData,

    @SerializedName("result")
    val result: ResultResponse
)
