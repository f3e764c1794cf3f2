/*
 * Pairs the entity's name with a Theme of colors and logos.
 */
package net.cyritro.campusdigital.models.campusliteconfigdata

data class Entity(val name: String, val theme: Theme)
