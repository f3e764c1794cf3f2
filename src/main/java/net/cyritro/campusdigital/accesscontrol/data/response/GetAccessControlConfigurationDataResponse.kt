/*
 * Gson model for the configuration payload: a name, an id and boolean flags for BLE, NFC and QR.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

internal data class GetAccessControlConfigurationDataResponse(
    @SerializedName("name")
    val name: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("ble")
    val ble: Boolean,

    @SerializedName("nfc")
    val nfc: Boolean,

    @SerializedName("qr")
    val qr: Boolean
)
