/*
 * Builds a CampusDigitalCredentialCardListener from a lambda so callers need not write an
 * anonymous object; by default it does nothing.
 */
@file:JvmName("CampusDigitalCredentialCardListenerKt")

package net.cyritro.campusdigitalcredential.presentation.ui.custom

fun createCampusDigitalCredentialCardListener(onAccessDenied: () -> Unit = {}): CampusDigitalCredentialCardListener =
    object : CampusDigitalCredentialCardListener {

        override fun onAccessDenied() {
            onAccessDenied.invoke()
        }
    }
