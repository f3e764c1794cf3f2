/*
 * Groups the Colors and Logos objects that an Entity's theme carries.
 */
package net.cyritro.campusdigital.models.campusliteconfigdata

data class Theme(val colors:Colors, val logos: Logos)
