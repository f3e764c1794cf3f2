/*
 * Gson-mapped user credentials reply that wraps a ResultResponse and the
 * GetUserCredentialsDataResponse payload found under data.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class GetUserCredentialsResponse(
    @SerializedName("result") val result: ResultResponse,
    @SerializedName("data") val data: GetUserCredentialsDataResponse,
)
