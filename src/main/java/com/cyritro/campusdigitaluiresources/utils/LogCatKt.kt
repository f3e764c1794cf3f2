@file:JvmName("LogCatKt")

package com.cyritro.campusdigitaluiresources.utils

/**
 * No-op: log messages are not emitted.
 */
fun LogCat.d(tag: String?, message: String) {
}
