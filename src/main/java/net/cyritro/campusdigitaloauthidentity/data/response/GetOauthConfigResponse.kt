/*
 * OAuth configuration reply, which Gson splits into its result and data objects.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class GetOauthConfigResponse(
    @SerializedName("result")
    val result: ResultResponse,
    @SerializedName("data")
    val data: GetOauthConfigResponseData
)
