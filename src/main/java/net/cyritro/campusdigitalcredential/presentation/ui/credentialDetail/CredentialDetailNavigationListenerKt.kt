/*
 * Wraps a Kotlin function in a CredentialDetailNavigationListener whose back callback just invokes
 * it. JvmName fixes the name of the Java class that holds this function.
 */
@file:JvmName("CredentialDetailNavigationListenerKt")

package net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail

fun createCredentialDetailNavigationListener(onCredentialDetailBackClicked: () -> Unit): CredentialDetailNavigationListener =
    object : CredentialDetailNavigationListener {
        override fun onCredentialDetailBackClicked() {
            onCredentialDetailBackClicked.invoke()
        }
    }
