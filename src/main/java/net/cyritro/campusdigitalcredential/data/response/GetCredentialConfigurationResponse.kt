/*
 * Gson-mapped configuration reply that pairs a ResultResponse with the list of credential theme
 * items under data.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class GetCredentialConfigurationResponse(
    @SerializedName("result") val result: ResultResponse,
    @SerializedName("data") val data: List<CredentialThemesItemResponse>,
)
