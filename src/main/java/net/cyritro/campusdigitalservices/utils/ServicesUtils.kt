/*
 * Returns a hard-coded version name string for the services code.
 */
package net.cyritro.campusdigitalservices.utils

internal object ServicesUtils{
    fun getServicesVersionName() : String {
        return "4.1.1"
    }
}
