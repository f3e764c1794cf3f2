/*
 * Gson model reading a client ID and secret from same-named JSON keys.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class Client(
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("clientSecret")
    val clientSecret: String
)
