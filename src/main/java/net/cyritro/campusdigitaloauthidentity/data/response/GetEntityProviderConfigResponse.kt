/*
 * Gson model for the entity provider configuration reply, pairing a result object with its data
 * payload.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class GetEntityProviderConfigResponse(
    @SerializedName("result")
    val result: ResultResponse,
    @SerializedName("data")
    val data: GetEntityProviderConfigResponseData
)
