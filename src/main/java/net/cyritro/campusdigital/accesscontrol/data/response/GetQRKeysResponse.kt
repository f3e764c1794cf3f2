/*
 * Gson envelope for the QR keys response: a ResultResponse status plus a data object holding key
 * groups.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

internal data class GetQRKeysResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: GetQRKeysResponseDataList,
)
