package net.cyritro.campusdigital.accesscontrol.utils

/**
 * Acts as the receiver for the d extension below.
 */
internal object LogCat

// Logging is disabled; messages are discarded.
internal fun LogCat.d(tag: String?, message: String) {
}
