/*
 * Declares saving, clearing and reading of the OAuth configuration; reading returns null when none
 * is stored.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig

import net.cyritro.campusdigitaloauthidentity.model.OauthConfigModel

interface OauthConfigSharedPref {
    fun saveOauthConfig(oauthConfigModel: OauthConfigModel)
    fun clearOauthConfig()
    fun getOauthConfig(): OauthConfigModel?
}
