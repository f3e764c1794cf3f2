/*
 * Configuration holding a list of credential theme items.
 */
package net.cyritro.campusdigitalcredential.model

import java.util.ArrayList

data class CredentialConfiguration(
    val credentialThemes: ArrayList<CredentialThemesItem>,
)
