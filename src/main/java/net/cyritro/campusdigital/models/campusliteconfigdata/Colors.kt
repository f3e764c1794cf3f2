/*
 * Holds the primary color as a string inside a Theme.
 */
package net.cyritro.campusdigital.models.campusliteconfigdata

data class Colors(val primary: String)
