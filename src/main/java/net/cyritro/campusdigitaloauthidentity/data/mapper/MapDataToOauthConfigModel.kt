/*
 * Converts OAuth configuration response data into an OauthConfigModel, so callers get scopes,
 * client credentials and endpoint addresses from a single object.
 */
package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.GetOauthConfigResponseData
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

/**
 * Flattens the nested client and oauthOidcEndpoints objects into one flat model.
 */
fun GetOauthConfigResponseData.mapDataToOauthConfigModel(): OauthConfigModel {
    // Endpoint values stay strings and gain a UriString suffix in their names. Nothing is parsed
    // or validated, so a malformed discovery URI passes through unchanged.
    return OauthConfigModel(
        authorizationScopes = authorizationScopes,
        clientId = client.clientId,
        clientSecret = client.clientSecret,
        discoveryUriString = oauthOidcEndpoints.discoveryUri,
        authorizationEndpointUriString = oauthOidcEndpoints.authorizationEndpointUri,
        tokenEndpointUriString = oauthOidcEndpoints.tokenEndpointUri,
        userInfoEndpointUriString = oauthOidcEndpoints.userInfoEndpointUri,
    )
}
