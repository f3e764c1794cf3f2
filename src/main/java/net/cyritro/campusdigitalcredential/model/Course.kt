package net.cyritro.campusdigitalcredential.model

import java.io.Serializable

/**
 * Serializable, since Credential carries the course list in fragment arguments.
 */
data class Course(
    val name: String,
    val type: String
) : Serializable
