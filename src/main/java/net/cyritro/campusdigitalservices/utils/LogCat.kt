/*
 * Empty internal object that serves as the receiver for the debug-logging extension function d.
 */
package net.cyritro.campusdigitalservices.utils

internal object LogCat
