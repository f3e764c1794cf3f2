/*
 * Gathers SharedPreferences file names as compile-time constants, so each stored auth state and
 * configuration lives in its own file.
 */
package net.cyritro.campusdigitaloauthidentity.data.source.local

internal object SharedPreferencesName {
  const val EntityTokenAuthStateManager = "campus_digital_oauth_identity_entity_token_auth_state"
  const val CyritroTokenAuthStateManager = "campus_digital_oauth_identity_cyritro_token_auth_state"
  const val EntityProviderConfiguration = "campus_digital_oauth_identity_entity_provider_configuration"
  const val OauthConfiguration = "campus_digital_oauth_identity_oauth_configuration"
}
