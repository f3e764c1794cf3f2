/*
 * Result of a user status check, holding only its message.
 */
package net.cyritro.campusdigitaloauthidentity.model

data class CheckUserStatusModel(
    val message: String
)
