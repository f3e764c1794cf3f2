/*
 * Holds one name and interest pair from the configuration's interest list.
 */
package net.cyritro.campusdigitalservices.data.model.configuration

data class SanInterest(
    val name: String,
    val interest: String
)
