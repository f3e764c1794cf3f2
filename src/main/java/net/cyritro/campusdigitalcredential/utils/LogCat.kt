package net.cyritro.campusdigitalcredential.utils

/**
 * Empty object used only as the receiver for the d extension.
 */
object LogCat

// No-op: nothing is logged.
fun LogCat.d(tag: String?, message: String) {
}
