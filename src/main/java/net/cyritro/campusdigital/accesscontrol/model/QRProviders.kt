package net.cyritro.campusdigital.accesscontrol.model

/**
 * QR key providers
 */

enum class QRProviders {
    /**
     * The lowercase name is what is compared against the provider string, so renaming it breaks
     * matching.
     */
    inova
}
