/*
 * Wraps a primary colour value kept as a string.
 */
package net.cyritro.campusdigitalcredential.model

data class Colors(
    val primary: String
)
