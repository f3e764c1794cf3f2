/*
 * Callback contract for an identity provider choice: it reports either the chosen name or a
 * cancellation.
 */
package net.cyritro.campusdigitaloauthidentity.presentation.listener

interface SelectIdpListener {

    fun onIdpSelected(name: String)

    fun onIdpCanceled()
}
