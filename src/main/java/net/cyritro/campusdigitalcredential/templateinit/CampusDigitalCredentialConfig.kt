/*
 * Holds the token attached to analytics events; it remains mutable after init.
 */
package net.cyritro.campusdigitalcredential.templateinit

data class CampusDigitalCredentialConfig(
    var cyritroToken: String,
)
