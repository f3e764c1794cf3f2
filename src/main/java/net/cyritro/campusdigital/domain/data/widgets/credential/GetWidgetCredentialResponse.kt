/*
 * Top-level credential reply: Gson fills result from the JSON result object and data from the data
 * object.
 */
package net.cyritro.campusdigital.domain.data.widgets.credential

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigital.domain.data.ResultResponse

data class GetWidgetCredentialResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetWidgetCredentialData
)
