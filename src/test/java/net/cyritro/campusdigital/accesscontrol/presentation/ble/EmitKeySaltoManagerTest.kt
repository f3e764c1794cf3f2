/*
 * Calls emitKey under changing Bluetooth states and keys and records each callback in order:
 * success as opened, a ProviderError as its code, and any other error as the error itself.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.ble

import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.cyritro.campusdigital.accesscontrol.model.salto.EmitKeyError
import net.cyritro.campusdigital.accesscontrol.model.salto.EndBLECallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmitKeySaltoManagerTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val outcomes = mutableListOf<Any>()
    private val callback = object : EndBLECallback {
        override fun onEmitKeySuccess() {
            outcomes += "opened"
        }

        override fun onEmitFailure(error: EmitKeyError) {
            outcomes += if (error is EmitKeyError.ProviderError) error.code else error
        }
    }

    private fun emit(key: String) = EmitKeySaltoManager().emitKey(context, key, callback)

    /**
     * Switches the shadow of the system Bluetooth adapter on or off.
     */
    private fun bluetooth(on: Boolean) =
        shadowOf(context.getSystemService(BluetoothManager::class.java).adapter).setEnabled(on)

    @Test
    fun keyOpensTheLockAndSdkFailuresBecomeProviderErrorsWithTheirCode() {
        bluetooth(false)
        emit("a2V5")
        bluetooth(true)
        emit("")
        shadowOf(Looper.getMainLooper()).idle()
        emit("a2V5")
        // Two emits run before the looper is idled: the first ends in success, the second in a
        // ProviderError with code 401.
        emit("a2V5")
        shadowOf(Looper.getMainLooper()).idle()
        emit("not a key!")

        // The outcomes come in this order: Bluetooth off, the empty key, the back-to-back pair,
        // then a key that is not in the expected form.
        assertEquals(listOf(405, 402, "opened", 401, EmitKeyError.Unknown), outcomes)
    }
}
