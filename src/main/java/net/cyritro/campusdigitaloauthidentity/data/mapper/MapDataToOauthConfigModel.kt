package net.cyritro.campusdigitaloauthidentity.data.mapper

import net.cyritro.campusdigitaloauthidentity.data.response.GetOauthConfigResponseData
import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

/**
 * Flattens the nested client and oauthOidcEndpoints objects into one flat model.
 * authorizationScopes is passed to the singular authorizationScope field.
 */
fun GetOauthConfigResponseData.mapDataToOauthConfigModel(): OauthConfigModel {
    return OauthConfigModel(
        authorizationScope = authorizationScopes,
        clientId = client.clientId,
        clientSecret = client.clientSecret,
        oauthOidcDiscoveryUri = oauthOidcEndpoints.discoveryUri,
        oauthOidcAuthorizationEndpointUri = oauthOidcEndpoints.authorizationEndpointUri,
        oauthOidcTokenEndpointUri = oauthOidcEndpoints.tokenEndpointUri,
        oauthOidcUserInfoEndpointUri = oauthOidcEndpoints.userInfoEndpointUri,
    )
}
