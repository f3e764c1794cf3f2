/*
 * Wraps the user's name as mapped from the credentials response.
 */
package net.cyritro.campusdigitalcredential.model

data class Person(
    val personName: PersonName
)
