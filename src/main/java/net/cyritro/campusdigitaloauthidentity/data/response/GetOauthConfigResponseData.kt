/*
 * Data of the OAuth configuration: the authorization scopes as one string, the client, and the
 * OAuth/OIDC endpoints.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class GetOauthConfigResponseData(
    @SerializedName("authorizationScopes")
    val authorizationScopes: String,
    @SerializedName("client")
    val client: Client,
    @SerializedName("oauthOidcEndpoints")
    val oauthOidcEndpoints: OauthOidcEndpoints
)
