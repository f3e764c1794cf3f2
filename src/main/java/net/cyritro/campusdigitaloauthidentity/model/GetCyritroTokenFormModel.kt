/*
 * Form data for a refresh-token request, where grantType defaults to refresh_token when omitted.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class GetCyritroTokenFormModel(
    val urlTokenEndpointUri: String,
    val clientId: String,
    val clientSecret: String,
    val refreshToken: String,
    val grantType: String = GRANT_TYPE
) {
    companion object {
        const val GRANT_TYPE = "refresh_token"
    }
}
