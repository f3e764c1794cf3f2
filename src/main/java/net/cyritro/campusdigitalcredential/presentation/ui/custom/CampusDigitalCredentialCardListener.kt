/*
 * Callback the credential card uses to tell its host that access was denied.
 */
package net.cyritro.campusdigitalcredential.presentation.ui.custom

interface CampusDigitalCredentialCardListener {

    fun onAccessDenied()
}
