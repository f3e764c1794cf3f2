/*
 * The user's image, given only by its URL.
 */
package net.cyritro.campusdigitalcredential.model

data class UserImage(
    val url: String
)
