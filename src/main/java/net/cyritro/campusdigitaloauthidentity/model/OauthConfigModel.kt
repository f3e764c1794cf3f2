/*
 * Holds OAuth client settings as strings, turning each endpoint string into a Uri lazily on first
 * use. The redirect Uri is built from the app's package name. The settings round-trip through a
 * JSON string under fixed keys. hasConfigChanged lives outside the constructor, so it is not
 * serialized and must be passed back in when deserializing.
 */
package net.cyritro.campusdigitaloauthidentity.model

import android.content.Context
import android.net.Uri
import net.cyritro.campusdigitaloauthidentity.util.getRequiredConfigWebUri
import org.json.JSONObject

data class OauthConfigModel(
    val authorizationScopes: String,
    val clientId: String,
    val clientSecret: String,
    val discoveryUriString: String,
    val authorizationEndpointUriString: String,
    val tokenEndpointUriString: String,
    val userInfoEndpointUriString: String
) {
    /**
     * For a package named example.app, this yields example.app:/oauth2redirect.
     */
    fun getRedirectUri(mContext: Context): Uri = Uri.parse(mContext.packageName + ":/oauth2redirect")
    /**
     * Each Uri is produced once, on first access, through getRequiredConfigWebUri. Whatever that
     * call does with an unusable string happens only when the property is first read.
     */
    val discoveryUri: Uri by lazy {
        discoveryUriString.getRequiredConfigWebUri()
    }

    val authorizationEndpointUri: Uri by lazy {
        authorizationEndpointUriString.getRequiredConfigWebUri()
    }

    val tokenEndpointUri: Uri by lazy {
        tokenEndpointUriString.getRequiredConfigWebUri()
    }

    val userInfoEndpointUri: Uri by lazy {
        userInfoEndpointUriString.getRequiredConfigWebUri()
    }

    /**
     * Because it is not a constructor parameter, it is left out of equals, hashCode, copy and the
     * JSON output, and a copy starts with false.
     */
    var hasConfigChanged: Boolean = false

    fun toJsonSerializeString(): String {
        val jsonObject = JSONObject()

        jsonObject.put(AUTHORIZATION_SCOPES, authorizationScopes)
        jsonObject.put(CLIENT_ID, clientId)
        jsonObject.put(CLIENT_SECRET, clientSecret)
        jsonObject.put(DISCOVERY_URI_STRING, discoveryUriString)
        jsonObject.put(AUTHORIZATION_ENDPOINT_URI_STRING, authorizationEndpointUriString)
        jsonObject.put(TOKEN_ENDPOINT_URI_STRING, tokenEndpointUriString)
        jsonObject.put(USER_INFO_ENDPOINT_URI_STRING, userInfoEndpointUriString)

        return jsonObject.toString()
    }

    companion object {
        private const val AUTHORIZATION_SCOPES = "authorizationScopes"
        private const val CLIENT_ID = "clientId"
        private const val CLIENT_SECRET = "clientSecret"
        private const val DISCOVERY_URI_STRING = "discoveryUriString"
        private const val AUTHORIZATION_ENDPOINT_URI_STRING = "authorizationEndpointUriString"
        private const val TOKEN_ENDPOINT_URI_STRING = "tokenEndpointUriString"
        private const val USER_INFO_ENDPOINT_URI_STRING = "userInfoEndpointUriString"

        fun jsonStringDeserialize(
            hasConfigChanged: Boolean,
            jsonString: String
        ): OauthConfigModel? {
            // Parsing happens before the try, so text that is not a JSON object throws to the
            // caller instead of returning null.
            val jsonObject = JSONObject(jsonString)

            // A missing key makes getString throw, which is caught here and turned into null.
            return try {
                OauthConfigModel(
                    jsonObject.getString(AUTHORIZATION_SCOPES),
                    jsonObject.getString(CLIENT_ID),
                    jsonObject.getString(CLIENT_SECRET),
                    jsonObject.getString(DISCOVERY_URI_STRING),
                    jsonObject.getString(AUTHORIZATION_ENDPOINT_URI_STRING),
                    jsonObject.getString(TOKEN_ENDPOINT_URI_STRING),
                    jsonObject.getString(USER_INFO_ENDPOINT_URI_STRING)
                ).apply {
                    // Restores the flag, since the JSON string does not carry it.
                    this.hasConfigChanged = hasConfigChanged
                }
            } catch (exception: Exception) {
                null
            }
        }
    }
}
