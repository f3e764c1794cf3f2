/*
 * Drives AccessHIDManagerImp through the steps Home takes, which are initialize, start up and
 * submit an invitation, and checks the callbacks it fires, the keys it then lists and the result
 * screen that a reader opening starts. Each callback appends a fixed word or its error code to
 * events, so one list comparison checks both which branch ran and in what order. The main looper
 * is idled after each asynchronous step, because queued callbacks reach events only once that work
 * runs. The After step deactivates the manager and unregisters its endpoint.
 */
package net.cyritro.campusdigital.hid

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.hid.origo.api.OrigoMobileKeysApi
import com.hid.origo.api.ble.OrigoOpeningType
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.AccessHIDManagerImp
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.presentation.result.HidResultReader
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.keystore.AndroidKeyStoreStandIn

/** HID activation and opening feedback through the app's AccessHIDManagerImp and the Origo stand-in. */
@RunWith(RobolectricTestRunner::class)
class HidAccessTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    /**
     * The first test expects the listed key's label to equal this first argument, so changing it
     * changes that expectation.
     */
    private val configuration = HIDConfiguration("campus-app", "1.0", 1, listOf("tap", "unknown"))
    private val manager = AccessHIDManagerImp()
    /**
     * Success callbacks add fixed words and failures add their error code, so the list records
     * both outcome and order.
     */
    private val events = mutableListOf<String>()

    /**
     * Runs every task queued on the main looper; callbacks posted there do not reach events until
     * this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private val invitationCallback = object : AccessHIDManager.SubmitInvitationCallback {
        override fun onSubmitInvitationCompleted() { events += "set up" }
        override fun onSubmitInvitationFailed(errorCode: String, message: String) { events += errorCode }
    }

    /** As Home does with the server's configuration: initialize, start up, then the invitation code. */
    private fun activate(invitationCode: String) {
        manager.initialize(context, configuration)
        manager.startUp(context, configuration, object : AccessHIDManager.StartUp.InitSdkCallback {
            override fun onStartUpCompleted() { events += "started" }
            override fun onStartUpFailed(errorCode: String, message: String) { events += errorCode }
        })
        // Start-up must have completed before the invitation is submitted, so queued work is
        // drained between the two calls.
        idle()
        manager.submitInvitation(invitationCode, invitationCallback)
        idle()
    }

    @Before
    fun keystore() = AndroidKeyStoreStandIn.install()

    /** The SDK lives as long as the process: each test leaves it with no endpoint and not scanning. */
    @After
    fun unregister() {
        manager.deactivateHID()
        manager.unRegisterEndPoint(object : AccessHIDManager.UnregisterEndPointCallback {
            override fun onUnregisterEndPointSuccess() {}
            override fun onUnregisterEndPointFailed() {}
        })
        idle()
    }

    @Test
    fun theInvitationSetsUpTheEndpointWhoseKeyIsListed() {
        // An empty invitation code fails with INVALID_INVITATION_CODE after a successful start-up,
        // and the user is left without credentials.
        activate("")
        assertEquals(listOf("started", "INVALID_INVITATION_CODE"), events)
        assertEquals(false, manager.userHasCredentials())

        // A second submission on the same manager, this time with a non-empty code, succeeds, and
        // the refresh after it lists the new key.
        manager.submitInvitation("INV-42", invitationCallback)
        idle()
        manager.refresh(object : AccessHIDManager.RefreshCallback {
            override fun onRefreshSuccess() { events += "updated" }
            override fun onRefreshFailed(errorCode: String, message: String) { events += errorCode }
        })
        idle()

        assertEquals(listOf("started", "INVALID_INVITATION_CODE", "set up", "updated"), events)
        assertTrue(manager.userHasCredentials())
        // The non-null assertion holds because credentials now exist, and the single key carries
        // the configuration's first value as its label.
        assertEquals(listOf("campus-app"), manager.getUserKeys()!!.map { it.label })
    }

    @Test
    fun aReaderOpeningInTheForegroundShowsTheResultScreen() {
        Robolectric.buildActivity(Activity::class.java).setup()
        activate("INV-7")
        // The scanning state is read from the SDK singleton's reader controller, not from the
        // manager.
        manager.initScanning(context)
        val reader = OrigoMobileKeysApi.getInstance().origiReaderConnectionController!!
        assertTrue(reader.isScanning)

        // This simulates an accepted TAP opening; the result screen is started through queued
        // work, so the looper is idled before the intent is read.
        assertTrue(reader.simulateReaderOpening(OrigoOpeningType.TAP, true))
        idle()

        // nextStartedActivity takes the next intent the application started, which must carry a
        // SuccessReader result.
        val result = shadowOf(context).nextStartedActivity
        assertTrue(result.getSerializableExtra(HidResultReaderActivity.KEY_HID_RESULT_READER) is HidResultReader.SuccessReader)
        // Building the result activity from that same intent checks that the extra is read back
        // and rendered into tvDetailSuccess.
        val screen = Robolectric.buildActivity(HidResultReaderActivity::class.java, result).setup().get()
        assertEquals("Welcome to Northfield College", screen.findViewById<TextView>(R.id.tvDetailSuccess).text.toString())
    }
}
