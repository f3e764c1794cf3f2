/*
 * Declares what a HID mobile-access manager offers: starting the SDK from a HIDConfiguration,
 * submitting an invitation code, reading and refreshing the user's keys, driving the NFC and
 * Bluetooth sensors, and tearing down the endpoint. Asynchronous work reports back through the
 * nested callback interfaces, each pairing a completion method with a failure method; most failure
 * methods carry an error code and a message.
 */
package net.cyritro.campusdigital.hid.domain

import android.content.Context
import com.hid.origo.api.OrigoMobileKey
import com.hid.origo.api.OrigoMobileKeysApi
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration

interface AccessHIDManager {

    fun initialize(context: Context, hidConfiguration: HIDConfiguration)
    fun startUp(context: Context, hidConfiguration: HIDConfiguration, callback: StartUp.InitSdkCallback)

    fun userHasCredentials(): Boolean

    fun startNfcSensor(context: Context)
    fun startBluetoothSensor(context: Context)

    fun disableHCE()
    fun initScanning(context: Context)

    fun unRegisterEndPoint(callback: UnregisterEndPointCallback)
    fun deactivateHIDWithLogOut()
    fun deactivateHID()

    fun isSensorScanning(): Boolean

    /**
     * Annotated so that Java callers see a checked Exception; the list itself may also be null,
     * which is different from an empty list.
     */
    @Throws(Exception::class)
    fun getUserKeys(): List<OrigoMobileKey>?

    fun refresh(callback: RefreshCallback)

    fun submitInvitation(invitationCode: String, callback: SubmitInvitationCallback)

    fun mobileKeysFactory(): OrigoMobileKeysApi?

    fun stopScanningBLE()

    interface SubmitInvitationCallback {
        fun onSubmitInvitationCompleted()
        fun onSubmitInvitationFailed(errorCode: String, message: String)
    }

    interface StartUp {

        interface InitSdkCallback {
            fun onStartUpCompleted()
            fun onStartUpFailed(errorCode: String, message: String)
        }

        interface NfcCallback {
            fun onNfcConnectionOpen()
            fun onNfcConnectionClosed()
        }
        interface BluetoothCallback {
            fun onBluetoothConnectionOpened()
            fun onBluetoothConnectionClosed()
            fun onBluetoothConnectionFailed()
        }
    }

    interface RefreshCallback {
        fun onRefreshSuccess()
        fun onRefreshFailed(errorCode: String, message: String)
    }

    /**
     * Unlike the other failure callbacks, this one carries no error code or message.
     */
    interface UnregisterEndPointCallback {
        fun onUnregisterEndPointSuccess()
        fun onUnregisterEndPointFailed()
    }



}
