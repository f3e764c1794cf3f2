/*
 * Gson envelope that pairs a ResultResponse status under "result" with the configuration payload
 * under "data".
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

internal data class GetAccessControlConfigurationResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetAccessControlConfigurationDataResponse
)
