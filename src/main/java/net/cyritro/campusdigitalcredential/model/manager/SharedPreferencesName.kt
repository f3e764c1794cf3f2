/*
 * Constant shared preferences file names; CredentialConfigurationManager stores its configuration
 * in the file named by the first.
 */
package net.cyritro.campusdigitalcredential.model.manager

object SharedPreferencesName {
    //CampusDigital keys
    const val CredentialConfigurationManager = "campus_digital_credential_configuration"
    const val CREDENTIAL_CARD_LIST = "campus_digital_credential_card_list"
}
