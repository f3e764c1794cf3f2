/*
 * Callback through which the host takes over the detail screen's back navigation.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

import java.io.Serializable

interface CredentialDetailNavigationListener : Serializable {
    fun onCredentialDetailBackClicked()
}
