/*
 * Holds the identifier of a created sync event.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class CreateSyncEventModel(
    val eventId: String
)
