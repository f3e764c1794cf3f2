/*
 * Adds a photo-click event to the credential-detail navigation callbacks; because it is
 * Serializable, an implementation can be stored in a Bundle.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.custom

import androidx.fragment.app.Fragment

import java.io.Serializable

import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.CredentialDetailNavigationListener

interface CredentialCardNavigationListener : CredentialDetailNavigationListener, Serializable {

    fun onUserPhotoClicked(fragment: Fragment)
}
