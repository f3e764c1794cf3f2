/*
 * Holds one helper that always returns the same hard-coded version name.
 */
package net.cyritro.payments.utils

object PaymentsUtils {
    fun getPaymentsVersionName(): String = "1.0.0"
}
