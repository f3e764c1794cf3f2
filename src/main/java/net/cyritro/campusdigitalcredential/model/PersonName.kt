/*
 * Full name holder; the mapper stores an empty string when absent.
 */
package net.cyritro.campusdigitalcredential.model

data class PersonName(
    val fullName: String
)
