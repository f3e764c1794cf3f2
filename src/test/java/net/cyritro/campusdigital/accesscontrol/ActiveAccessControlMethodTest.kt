/*
 * Saves an access-control configuration with the given BLE, NFC and QR flags, clears the manager's
 * cached instance by reflection and asks a new access-control implementation which method is
 * active. Each call overwrites the stored configuration, and only clearing the cache makes the
 * next read see it. Before anything is stored the answer is NONE.
 */
package net.cyritro.campusdigital.accesscontrol

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.lang.ref.WeakReference
import net.cyritro.campusdigital.accesscontrol.init.CampusDigitalAccessControlImpl
import net.cyritro.campusdigital.accesscontrol.model.AccessControlConfiguration
import net.cyritro.campusdigital.accesscontrol.model.ActiveAccessControlMethod
import net.cyritro.campusdigital.accesscontrol.model.manager.AccessControlConfigurationManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

/** The method under the credential card, from the stored configuration: QR first, then BLE (with NFC), then NFC. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActiveAccessControlMethodTest {

    private val context: Application = ApplicationProvider.getApplicationContext()

    private fun active(ble: Boolean, nfc: Boolean, qr: Boolean): ActiveAccessControlMethod {
        AccessControlConfigurationManager().saveAccessControlConfigurationToSharedPref(
            context, AccessControlConfiguration("Campus", "E-1", ble, nfc, qr))
        // The shared read instance holds the last read; a new start reads the stored one.
        AccessControlConfigurationManager::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, WeakReference<AccessControlConfigurationManager>(null))
        // Renaming or retyping sInstance breaks this test at run time, not at compile time.
        return CampusDigitalAccessControlImpl(context).getActiveAccessControlMethod()
    }

    @Test
    fun qrWinsThenBleWithOrWithoutNfcThenNfc() {
        // Installed inside the test, so it must come before the first configuration read.
        AndroidKeyStoreStandIn.install()

        assertEquals(ActiveAccessControlMethod.NONE, CampusDigitalAccessControlImpl(context).getActiveAccessControlMethod())
        // All three on gives QR; BLE and NFC give BLE_NFC; BLE alone gives BLE; NFC alone gives
        // NFC; none on gives NONE.
        assertEquals(
            listOf(ActiveAccessControlMethod.QR, ActiveAccessControlMethod.BLE_NFC, ActiveAccessControlMethod.BLE,
                ActiveAccessControlMethod.NFC, ActiveAccessControlMethod.NONE),
            listOf(active(true, true, true), active(true, true, false), active(true, false, false),
                active(false, true, false), active(false, false, false)))
    }
}
