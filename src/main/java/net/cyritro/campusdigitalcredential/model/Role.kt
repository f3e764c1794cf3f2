/*
 * A user's role, identified only by its name.
 */
package net.cyritro.campusdigitalcredential.model

data class Role(
    val name: String
)
