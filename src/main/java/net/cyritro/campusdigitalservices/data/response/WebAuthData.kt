package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

/**
 * Auth data that a web service receives: the entity token (as bearer) and a JWE, either of which
 * may be absent.
 */
data class WebAuthData(
    @SerializedName("details")
    val details: WebAuthDataDetails?
)

data class WebAuthDataDetails(
    @SerializedName("entityToken")
    val entityToken: WebAuthDataEntityToken?,
    @SerializedName("jwe")
    val jwe: String?
)
