/*
 * Reads a Serializable from a Bundle. It uses the typed lookup on API 33 and later, and the
 * untyped lookup with a cast on older versions; a missing key gives null.
 */
@file:JvmName("ExtensionKt")

package net.cyritro.campusdigitalcredential.presentation.utils

import android.os.Build
import android.os.Bundle

import java.io.Serializable

inline fun <reified T : Serializable> Bundle.readObjects(key: String, clazz: Class<T>): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(key, clazz)
    else -> @Suppress("DEPRECATION") getSerializable(key) as T?
}
