/*
 * One group of QR keys for one provider, read from the JSON fields "keys" and "provider".
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

internal data class GetQRKeysResponseData(
    @SerializedName("keys")
    var keys: List<QRKey>,
    @SerializedName("provider")
    var provider: String,
)
