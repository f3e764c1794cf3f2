/*
 * Holds three logo strings, for small, medium and large sizes.
 */
package net.cyritro.campusdigital.models.campusliteconfigdata

data class Logos(val small: String, val medium: String, val large: String)
