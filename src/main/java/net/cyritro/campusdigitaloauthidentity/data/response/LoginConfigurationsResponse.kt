/*
 * Login configuration reply; the nesting mirrors the JSON path oauth.providers, the list of
 * available providers.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class LoginConfigurationsResponse(
    @SerializedName("oauth")
    val oauth: OAuthResponse
) {
    data class OAuthResponse(
        @SerializedName("providers")
        val providers: List<ProviderResponse>
    )
}
