/*
 * Logo references at three sizes; the mapper fills missing ones with empty strings.
 */
package net.cyritro.campusdigitalcredential.model

data class Logos(
    val small: String,
    val medium: String,
    val large: String
)
