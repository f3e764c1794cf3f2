package net.cyritro.campusdigitalservices.data.response.single_url

import com.google.gson.annotations.SerializedName

/**
 * A URL that the server lets open once.
 */
data class SingleUseUrl(
    @SerializedName("url")
    val url: String
)
