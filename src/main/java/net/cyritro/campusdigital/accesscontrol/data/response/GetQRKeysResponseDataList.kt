/*
 * Lists the per-provider QR key groups and an optional server time; with no annotation, serverTime
 * is matched by field name.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

internal data class GetQRKeysResponseDataList(
    @SerializedName("providedKeys")
    var providedKeys: List<GetQRKeysResponseData>,
    var serverTime: String?,
)
