package net.cyritro.campusdigital.domain.data

import com.google.gson.annotations.SerializedName

/**
 * Response api data
 */
data class ResultResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("message")
    val message: String
)
