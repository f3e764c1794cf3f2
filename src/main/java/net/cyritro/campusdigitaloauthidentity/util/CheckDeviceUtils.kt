/*
 * Reports whether the device is protected. Two checks must both pass: the keyguard must say the
 * device is secure, and the biometric library must confirm that strong biometrics or a device
 * credential can authenticate. isDeviceScreenLocked is the only public entry, and each private
 * check queries a system service through the passed Context.
 */
package net.cyritro.campusdigitaloauthidentity.util

import android.app.KeyguardManager
import android.content.Context

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED
import androidx.biometric.BiometricManager.BIOMETRIC_STATUS_UNKNOWN
import androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

internal object CheckDeviceUtils {

    fun isDeviceScreenLocked(context: Context): Boolean {
        // && short-circuits, so the biometric query runs only when the keyguard reports a secure
        // device.
        return isDeviceLocked(context) && checkBiometric(context)
    }

    private fun isDeviceLocked(context: Context): Boolean {
        return (context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager).isDeviceSecure
    }

    private fun checkBiometric(context: Context): Boolean {
        // Check that the user can authenticate with strong biometrics or the device credential
        val biometricManager = BiometricManager.from(context)
        return when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or DEVICE_CREDENTIAL)) {
            BIOMETRIC_ERROR_UNSUPPORTED -> false
            BIOMETRIC_STATUS_UNKNOWN -> false
            BIOMETRIC_SUCCESS -> true
            else -> false
        }

    }

}
