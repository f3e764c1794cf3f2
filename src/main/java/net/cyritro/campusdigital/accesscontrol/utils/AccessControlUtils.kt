/*
 * Holds the fixed version name string that the credential code reports.
 */
package net.cyritro.campusdigital.accesscontrol.utils

internal object AccessControlUtils {
    fun getCredentialVersionName(): String = "1.3.0"
}
