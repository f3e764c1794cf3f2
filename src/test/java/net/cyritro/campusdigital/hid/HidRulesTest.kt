/*
 * Checks three rules: HidViewModel's endpoint-update loop over an AccessHIDManagerImp, the adapter
 * and permission combinations under which ManagerHIDPermission allows HID, and which adapter state
 * changes NFCAndBluetoothStatusReceiver passes on. The view model gets repositories that throw if
 * called, so any configuration or invitation request made during an update would fail the test.
 * Delayed retries run only when the test advances the main looper's clock, which makes the attempt
 * count exact at each step. Adapter state and permissions are set through Robolectric shadows, and
 * every canUseHID call reads them again.
 */
package net.cyritro.campusdigital.hid

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import net.cyritro.campusdigital.broadcast.NFCAndBluetoothStatusReceiver
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.AccessHIDManagerImp
import net.cyritro.campusdigital.hid.data.request.GetHiDInvitationRequest
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.repository.GetHIDConfigurationRepository
import net.cyritro.campusdigital.hid.domain.repository.GetHIDInvitationRepository
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.HidViewModel
import net.cyritro.campusdigital.hid.presentation.InvitationCodeStatus
import net.cyritro.campusdigital.hid.presentation.ManagerHIDPermission
import net.cyritro.campusdigital.viewmodel.BluetoothNFCStatusViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/** The rules under HID activation and status: endpoint-update retries, when HID can be used, adapter changes. */
@RunWith(RobolectricTestRunner::class)
class HidRulesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun nfc(on: Boolean) {
        // The NFC feature is declared present so that getDefaultAdapter returns an adapter whose
        // shadow can be switched on or off.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(context)).setEnabled(on)
    }

    /**
     * Sets the default Bluetooth adapter's reported state to STATE_ON or STATE_OFF.
     */
    private fun bluetooth(on: Boolean) =
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(if (on) BluetoothAdapter.STATE_ON else BluetoothAdapter.STATE_OFF)

    @Test
    fun anEndpointWithoutKeysIsUpdatedFiveTimesThenReportedAsTheSdkError() {
        // Installed before the manager is created and initialized, as the Before step does in
        // HidAccessTest.
        AndroidKeyStoreStandIn.install()
        val manager = AccessHIDManagerImp()
        val configuration = HIDConfiguration("campus-app", "1.0", 1, listOf("tap"))
        manager.initialize(context, configuration)
        manager.startUp(context, configuration, object : AccessHIDManager.StartUp.InitSdkCallback {
            override fun onStartUpCompleted() {}
            override fun onStartUpFailed(errorCode: String, message: String) {}
        })
        idle()
        // Both repositories throw AssertionError, which shows that the update path makes no
        // configuration or invitation request.
        val viewModel = HidViewModel(GetHIDConfigurationUseCase(object : GetHIDConfigurationRepository {
            override fun getHIDConfiguration(token: String) = throw AssertionError()
        }), GetHIDInvitationUseCase(object : GetHIDInvitationRepository {
            override fun getHIDInvitation(token: String, request: GetHiDInvitationRequest) = throw AssertionError()
        }))
        viewModel.setAccessHIDManagerData(manager)

        viewModel.endPointUpdate()
        idle()
        // Trace: idle runs attempt 1, these three 2000 ms steps run attempts 2 to 4 with no status
        // posted yet, and the next 2000 ms step runs attempt 5, after which the error is posted.
        repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000)) }
        assertEquals(null, viewModel.hidInvitationLiveData.value)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))

        // After the fifth failed attempt the status is Error and carries the SDK's
        // ENDPOINT_NOT_SETUP code.
        assertEquals(5, viewModel.attempts)
        val status = viewModel.hidInvitationLiveData.value
        assertTrue(status is InvitationCodeStatus.Error)
        assertEquals("ENDPOINT_NOT_SETUP", status!!.errorCode)

        // With a key set up, the first update reports the key's card number.
        manager.submitInvitation("INV-1", object : AccessHIDManager.SubmitInvitationCallback {
            override fun onSubmitInvitationCompleted() {}
            override fun onSubmitInvitationFailed(errorCode: String, message: String) {}
        })
        idle()
        // The earlier loop left the counter at 5, and the check below expects exactly one attempt,
        // so it is reset by hand.
        viewModel.attempts = 0
        viewModel.endPointUpdate()
        idle()
        assertTrue(viewModel.hidInvitationLiveData.value is InvitationCodeStatus.Success)
        // On success, the status's invitationCode field carries the key's cardNumber, not the
        // invitation code that was submitted.
        assertEquals(manager.getUserKeys()!!.single().cardNumber, viewModel.hidInvitationLiveData.value!!.invitationCode)
        // A key found on the first attempt ends the loop, so no retry is counted.
        assertEquals(1, viewModel.attempts)
    }

    @Test
    fun hidCanBeUsedWithNfcOrWithBluetoothAndItsPermissions() {
        // Trace: NFC on is enough even with Bluetooth off; with NFC off, Bluetooth on is not
        // enough until BLUETOOTH_SCAN, BLUETOOTH_ADVERTISE and BLUETOOTH_CONNECT are all granted,
        // and two of them still give false.
        nfc(true)
        bluetooth(false)
        assertTrue(ManagerHIDPermission.canUseHID(context))
        nfc(false)
        assertFalse(ManagerHIDPermission.canUseHID(context))
        bluetooth(true)
        assertFalse(ManagerHIDPermission.canUseHID(context))
        // Grants on the shadow add up, so the later grant adds CONNECT to SCAN and ADVERTISE
        // rather than replacing them.
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_ADVERTISE)
        assertFalse(ManagerHIDPermission.canUseHID(context))
        shadowOf(context).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        assertTrue(ManagerHIDPermission.canUseHID(context))
    }

    @Test
    fun onlySettledAdapterStatesAskForAStatusCheck() {
        val checks = mutableListOf<Intent>()
        // Status-check requests go out as local broadcasts under BROADCAST_KEY, and this receiver
        // records each one.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) { checks += intent }
        }, IntentFilter(NFCAndBluetoothStatusReceiver.BROADCAST_KEY))
        val receiver = NFCAndBluetoothStatusReceiver()
        val viewModel = BluetoothNFCStatusViewModel(context)
        receiver.setBluetoothNFCStatusViewModel(viewModel)
        // This is the LiveData kept for the HomeActivity key, which the receiver sets when a
        // settled state arrives.
        val observed = viewModel.getMutableLiveDataWithKey("HomeActivity")!!

        // The transitional states TURNING_OFF and TURNING_ON are ignored: no broadcast is sent and
        // the LiveData stays null.
        receiver.onReceive(context, Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_TURNING_OFF))
        receiver.onReceive(context, Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_TURNING_ON))
        idle()
        assertEquals(0, checks.size)
        assertEquals(null, observed.value)

        // Each settled state, off as well as on, sends one broadcast, which makes two in all, and
        // sets the HomeActivity value to true.
        receiver.onReceive(context, Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF))
        receiver.onReceive(context, Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
        // Local broadcasts are delivered only when the main looper runs, so it is idled before
        // counting.
        idle()
        assertEquals(2, checks.size)
        assertEquals(true, observed.value)
    }
}
