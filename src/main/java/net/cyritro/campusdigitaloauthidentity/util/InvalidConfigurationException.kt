/*
 * Configuration failure carrying a reason message and an optional cause.
 */
package net.cyritro.campusdigitaloauthidentity.util

internal class InvalidConfigurationException : Exception {

    constructor(reason: String) : this(reason, null)

    constructor(reason: String, cause: Throwable?) : super(reason, cause)

}
