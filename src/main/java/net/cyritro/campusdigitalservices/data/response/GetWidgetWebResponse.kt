/*
 * Gson builds this reply from the JSON keys "data" and "result". Only the WidgetWebData payload is
 * Parcelable, not this wrapper.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetWidgetWebResponse(
    @SerializedName("data")
    val data: WidgetWebData,

    @SerializedName("result")
    val result: ResultResponse
)
