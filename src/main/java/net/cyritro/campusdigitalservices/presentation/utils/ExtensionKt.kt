/*
 * Helpers for fragment arguments, version-aware Serializable reads from a Bundle, and checking
 * whether a context is a destroyed activity.
 */
package net.cyritro.campusdigitalservices.presentation.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.Serializable

/**
 * Replaces any existing arguments with a new Bundle filled by the builder and returns the same
 * fragment for chaining.
 */
inline fun <reified T : Fragment> T.withArgs(argsBuilder: Bundle.() -> Unit): T =
    this.apply { arguments = Bundle().apply(argsBuilder) }

inline fun <reified T : Serializable> Bundle.readObjects(key: String, clazz: Class<T>): T? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(/* key = */ key, clazz)
    else -> @Suppress("DEPRECATION") getSerializable(key) as T
}

/**
 * Contexts that are not themselves an Activity, including wrappers around one, report false.
 */
fun Context.isActivityDestroyed(): Boolean {
    return when (this) {
        is FragmentActivity -> isDestroyed
        is Activity -> isDestroyed
        else -> {
            false
        }
    }
}
