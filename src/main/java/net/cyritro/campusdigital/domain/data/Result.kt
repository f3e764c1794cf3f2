package net.cyritro.campusdigital.domain.data

import com.google.gson.annotations.SerializedName

/**
 * Outcome block of a reply: numeric code plus message text.
 */
data class Result(
    @SerializedName("code")
    val code: Int,
    @SerializedName("message")
    val message: String
)
