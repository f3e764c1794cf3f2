package net.cyritro.campusdigitaloauthidentity.model

/**
 * entityToken is nullable, so a session can hold only the Cyritro token.
 */
data class CampusDigitalSession(
    val cyritroToken: String,
    val entityToken: EntityTokenModel?,
)
