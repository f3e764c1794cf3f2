@file:JvmName("LogCatKt")

package net.cyritro.campusdigitalservices.utils

// Debug logging is a no-op in this build.
internal fun LogCat.d(tag : String?, message: String) {
}
