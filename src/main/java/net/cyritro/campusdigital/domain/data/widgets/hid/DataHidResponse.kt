/*
 * Gson-mapped widget payload: a required details object plus an optional label object.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class DataHidResponse(
    @SerializedName("details") val details: DetailsHidResponse,
    @SerializedName("label") val label: LabelHidResponse?
)
