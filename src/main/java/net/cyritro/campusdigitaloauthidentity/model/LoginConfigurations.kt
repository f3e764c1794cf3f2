/*
 * Wraps the OAuth provider list in a single configuration object.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class LoginConfigurations(
    val oauth: OAuth
)
