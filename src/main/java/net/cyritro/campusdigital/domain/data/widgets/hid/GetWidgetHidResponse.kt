/*
 * Top-level widget response as parsed by Gson, pairing the data payload with a result block.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class GetWidgetHidResponse(
    @SerializedName("data") val data: DataHidResponse,
    @SerializedName("result") val result: ResultHidResponse
)
