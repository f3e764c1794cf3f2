/*
 * Gson model for a user-status reply that carries only a result object.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class CheckUserStatusResponse(
    @SerializedName("result")
    val result: ResultResponse
)
