/*
 * Holds an access token read by Gson. The expiry is nullable, so a reply without
 * "accessTokenExpiration" still parses.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

data class WebAuthDataEntityToken(

    @SerializedName("accessToken")
    val accessToken: String,

    @SerializedName("accessTokenExpiration")
    val accessTokenExpiration: Long?

)
