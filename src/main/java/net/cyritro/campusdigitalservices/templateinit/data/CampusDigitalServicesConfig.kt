/*
 * Holds a single mutable token string as a data class.
 */
package net.cyritro.campusdigitalservices.templateinit.data

data class CampusDigitalServicesConfig(
    var cyritroToken: String
)
