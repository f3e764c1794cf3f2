package net.cyritro.campusdigital.domain.data

import com.google.gson.annotations.SerializedName

/**
 * Response api data for getVersion
 */
data class GetVersionResponse(
    @SerializedName("result")
    val result: Result? = null,
    @SerializedName("data")
    val data: String? = null
)
