package net.cyritro.campusdigitalcredential.presentation.model

/**
 * This class contains the entity credential provider icon URLs depending on the screen density.
 */
data class EntityIconUrl(
    val small: String,
    val medium: String,
    val large: String,
)
