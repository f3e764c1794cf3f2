/*
 * Wraps the Origo mobile keys SDK so the app can set up a credential endpoint, keep it updated,
 * remove it, and turn door openings over Bluetooth and NFC into feedback for the user. The factory
 * and mobileKeys fields are the shared state: initialize fetches and configures the SDK singleton,
 * startUp then takes mobileKeys from it and runs application startup, and later calls go through
 * those fields, doing nothing or returning false or null when they are null. initScanning
 * registers Bluetooth and HCE receivers and then starts foreground scanning. Reader events reach
 * resultReaderManager, which vibrates and then either opens the result screen or posts a
 * background notification. deactivateHID stops scanning and HCE, and deactivateHIDWithLogOut also
 * clears both fields, so initialize must run again before keys are available.
 */
package net.cyritro.campusdigital.hid.domain

import android.app.ActivityManager
import android.app.Notification
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.hid.origo.api.OrigoApiConfiguration
import com.hid.origo.api.OrigoMobileKey
import com.hid.origo.api.OrigoMobileKeys
import com.hid.origo.api.OrigoMobileKeysApi
import com.hid.origo.api.OrigoMobileKeysCallback
import com.hid.origo.api.OrigoMobileKeysException
import com.hid.origo.api.OrigoMobileKeysProgressCallback
import com.hid.origo.api.OrigoProgressEvent
import com.hid.origo.api.OrigoReaderConnectionController
import com.hid.origo.api.OrigoReaderConnectionInfoType
import com.hid.origo.api.ble.OrigoBluetoothMode
import com.hid.origo.api.ble.OrigoOpeningResult
import com.hid.origo.api.ble.OrigoOpeningStatus
import com.hid.origo.api.ble.OrigoOpeningType
import com.hid.origo.api.ble.OrigoReader
import com.hid.origo.api.ble.OrigoReaderConnectionCallback
import com.hid.origo.api.ble.OrigoReaderConnectionListener
import com.hid.origo.api.ble.OrigoScanConfiguration
import com.hid.origo.api.ble.OrigoScanMode
import com.hid.origo.api.hce.OrigoHceConnectionCallback
import com.hid.origo.api.hce.OrigoHceConnectionListener
import com.hid.origo.api.hce.OrigoNfcConfiguration
import com.hid.origo.api.hce.OrigoNfcParameters

import javax.inject.Inject

import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.presentation.notifications.HIDBackgroundNotification
import net.cyritro.campusdigital.hid.presentation.notifications.UnlockNotification
import net.cyritro.campusdigital.hid.presentation.result.HidResultReader
import net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity
import net.cyritro.campusdigital.view.extensions.vibratePhone
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.activityLifecycle.ActivityLifecycleObserver

/**
 * Has no constructor arguments; every field starts null, zero or unset and is filled by initialize
 * and startUp.
 */
class AccessHIDManagerImp @Inject constructor() : AccessHIDManager {

    private val TAG = AccessHIDManagerImp::class.java.simpleName

    /**
     * Null until initialize runs, and null again after deactivateHIDWithLogOut.
     */
    private var mobileKeysFactory: OrigoMobileKeysApi? = null
    /**
     * Set only in startUp. submitInvitation, userHasCredentials and unRegisterEndPoint read this
     * field, while refresh and getUserKeys go through the factory instead.
     */
    private var mobileKeys: OrigoMobileKeys? = null
    /**
     * Assigned only in initialize, on the branch where the SDK is not yet initialized, and read
     * only there.
     */
    private lateinit var scanConfiguration: OrigoScanConfiguration
    /**
     * Epoch milliseconds of the last accepted Bluetooth feedback; starting at 0 means the first
     * event always passes the interval check.
     */
    private var lastFeedbackDate: Long = 0
    /**
     * Kept so the next startBluetoothSensor can unregister this receiver before it registers a new
     * one.
     */
    private var readerConnectionCallback: OrigoReaderConnectionCallback? = null
    /**
     * Kept so the next startNfcSensor can unregister this receiver before it registers a new one.
     */
    private var hceConnectionCallback: OrigoHceConnectionCallback? = null

    /**
     * Fetches the singleton only once, and configures it only while it reports not initialized, so
     * calls after a successful setup change nothing.
     */
    override fun initialize(context: Context, hidConfiguration: HIDConfiguration) {
        if (mobileKeysFactory == null) {
            mobileKeysFactory = OrigoMobileKeysApi.getInstance()
        }

        if (mobileKeysFactory != null && !mobileKeysFactory!!.isInitialized) {
            // Scan setup takes the triggers and lock service code from hidConfiguration, allows
            // background scanning, uses dual Bluetooth mode where supported and favours low power
            // over scan speed.
            scanConfiguration = OrigoScanConfiguration.Builder(
                    hidConfiguration.getHidTriggers(context),
                    hidConfiguration.lockServiceCode)
                    .setAllowBackgroundScanning(true)
                    .setBluetoothModeIfSupported(OrigoBluetoothMode.DUAL)
                    .setScanMode(OrigoScanMode.OPTIMIZE_POWER_CONSUMPTION)
                    .build()

            // The application version is passed as the SDK's application description.
            val configuration = OrigoApiConfiguration.Builder()
                    .setApplicationId(hidConfiguration.applicationId)
                    .setApplicationDescription(hidConfiguration.applicationVersion)
                    .setNfcParameters(OrigoNfcConfiguration.Builder().build() as OrigoNfcParameters)
                    .build()

            mobileKeysFactory?.initialize(context, configuration, scanConfiguration, hidConfiguration.applicationId)
            // Throws IllegalStateException when the SDK still reports not initialized; a null
            // factory passes because of the true fallback. startUp catches this exception and
            // reports it as a startup failure.
            check(mobileKeysFactory?.isInitialized ?: true)
        }
    }

    override fun startUp(context: Context,
                         hidConfiguration: HIDConfiguration,
                         callback: AccessHIDManager.StartUp.InitSdkCallback
    ) {
        // Initialization runs here only when a factory already exists. With a null factory this
        // block is skipped, mobileKeys becomes null, and no startup callback is made.
        try {
            if (mobileKeysFactory != null) {
                initialize(context, hidConfiguration)
            }

            // Read after initialize so the keys come from the configured factory.
            mobileKeys = mobileKeysFactory?.mobileKeys

            // Asynchronous: the result reaches the caller through exactly one of the two methods
            // below.
            mobileKeys?.applicationStartup(object : OrigoMobileKeysCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    LogCat.log(LogCat.LogType.D, TAG, "HID SDK inicializado")
                    callback.onStartUpCompleted()
                }

                override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
                    LogCat.log(LogCat.LogType.E, TAG, "HID SDK error inicialización")
                    // Passes the SDK error code's enum name first and the message second, with an
                    // empty string when the message is null.
                    callback.onStartUpFailed(
                            e.errorCode.name,
                            e.message ?: ""
                    )
                }
            })
        } catch (e: IllegalStateException) {
            // Here the exception message goes in the first argument, falling back to "APP
            // STARTUP", and the second is empty.
            callback.onStartUpFailed(e.message ?: "APP STARTUP", "")
        }
    }

    /**
     * May return null before initialize or after logout.
     */
    override fun mobileKeysFactory(): OrigoMobileKeysApi? {
        return mobileKeysFactory
    }

    override fun refresh(callback: AccessHIDManager.RefreshCallback) {
        try {
            // If the factory or its keys are null, no update is started and the callback is never
            // called.
            mobileKeysFactory?.mobileKeys?.endpointUpdate(object : OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    callback.onRefreshSuccess()
                }

                override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
                    callback.onRefreshFailed(
                            e.errorCode.name,
                            e.message ?: ""
                    )
                }

                // Progress events are ignored; only completion or failure reaches the caller.
                override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
                    // Indicates the progress event for the requested transaction
                }
            })

        } catch (e: IllegalStateException) {
            // The exception message, or "ENDPOINTUPDATE" when it is null, is sent as the code,
            // with an empty message.
            callback.onRefreshFailed(e.message ?: "ENDPOINTUPDATE", "")
        }

    }

    /**
     * Returns the SDK's key list, or null when the factory or its keys are null. Exceptions thrown
     * by listMobileKeys are not caught here and reach the caller.
     */
    @Throws(Exception::class)
    override fun getUserKeys(): MutableList<OrigoMobileKey>? {
        mobileKeysFactory?.let { factory ->
            factory.mobileKeys?.let { keys ->
                val listMobileKeys = keys.listMobileKeys()
                return listMobileKeys
            }
        }
        return null
    }

    /**
     * False when startUp has not set mobileKeys, or when the SDK throws OrigoMobileKeysException
     * while checking endpoint setup.
     */
    override fun userHasCredentials(): Boolean {
        return try {
            mobileKeys?.let {
                it.isEndpointSetupComplete
            } ?: false

        } catch (e: OrigoMobileKeysException) {
            false // throws exception
        }
    }

    /**
     * Registers the endpoint with the invitation code. When mobileKeys is null, nothing is sent
     * and the callback is never called.
     */
    override fun submitInvitation(invitationCode: String,
                                  callback: AccessHIDManager.SubmitInvitationCallback) {
        mobileKeys?.let {
            it.endpointSetup(object : OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    callback.onSubmitInvitationCompleted()
                }

                override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
                    callback.onSubmitInvitationFailed(e.errorCode.name, e.message ?: "")
                }

                override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
                    // Indicates the progress event for the requested transaction
                }
            }, invitationCode)
        }
    }

    /**
     * The receiver is built on the application context rather than the caller's context. apply
     * also calls unregisterReceiver on the fresh instance before registering its listener.
     */
    override fun startBluetoothSensor(context: Context) {
        readerConnectionCallback?.unregisterReceiver()
        readerConnectionCallback = OrigoReaderConnectionCallback(context.applicationContext).apply {
            unregisterReceiver()
            registerReceiver(object : OrigoReaderConnectionListener {

                // Opening gives no feedback; only a close or a failure does.
                override fun onReaderConnectionOpened(origoReader: OrigoReader, origoOpeningType: OrigoOpeningType) {
                }

                override fun onReaderConnectionClosed(origoReader: OrigoReader, origoOpeningResult: OrigoOpeningResult) {
                    // A close within INTERVAL_BETWEEN_FEEDBACKS of the previous feedback is
                    // dropped completely, without logging, feedback or analytics.
                    if (!isIntervalBetweenFeedbacksEnough()) {
                        return
                    }
                    // Only SUCCESS counts as an opening; any other status shows the error result,
                    // with true marking the Bluetooth path.
                    if (origoOpeningResult.openingStatus == OrigoOpeningStatus.SUCCESS) {
                        LogCat.log(LogCat.LogType.D, TAG, "onReaderConnectionClosed, SUCCESS")
                        resultReaderManager(
                                context,
                                HidResultReader.SuccessReader(),
                                true
                        )
                        AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Hid, AnalyticsHelper.Result.Success, null)
                    } else {
                        LogCat.log(LogCat.LogType.D, TAG, "KO" + origoOpeningResult.openingStatus.name)
                        resultReaderManager(
                                context,
                                HidResultReader.ErrorReader(),
                                true
                        )
                        AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Hid, AnalyticsHelper.Result.Failed, null)
                    }
                }

                // The failure is always logged, but feedback is throttled by the same timestamp as
                // closes, so a failure right after a close gives one feedback, not two.
                override fun onReaderConnectionFailed(origoReader: OrigoReader, origoOpeningType: OrigoOpeningType, origoOpeningStatus: OrigoOpeningStatus) {
                    LogCat.log(LogCat.LogType.D, TAG, "onReaderConnectionFailed" + origoOpeningStatus.name)
                    if (isIntervalBetweenFeedbacksEnough()) {
                        resultReaderManager(
                                context,
                                HidResultReader.ErrorReader(),
                                true
                        )
                        AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Hid, AnalyticsHelper.Result.Failed, null)
                    }
                }
            })
        }
    }

    /**
     * Mirrors startBluetoothSensor for NFC card emulation: the old receiver is unregistered, then
     * a new one is built on the application context.
     */
    override fun startNfcSensor(context: Context) {
        hceConnectionCallback?.unregisterReceiver()
        hceConnectionCallback = OrigoHceConnectionCallback(context.applicationContext).also {
            //close older listeners... new is launched
            it.unregisterReceiver()
            //start the receiver to monitor the success or error
            it.registerReceiver(object : OrigoHceConnectionListener {
                override fun onHceSessionOpened() {
                    LogCat.log(LogCat.LogType.D, TAG, "onHceSessionOpened")
                }

                // Every session close is treated as a success, whatever statusCode is, and it is
                // not throttled; false selects the NFC path in resultReaderManager.
                override fun onHceSessionClosed(statusCode: Int) {
                    LogCat.log(LogCat.LogType.D, TAG, "onHceSessionClosed with code $statusCode")
                    resultReaderManager(context, HidResultReader.SuccessReader(), false)
                    AnalyticsHelper.sendEventAccessControlResult(AnalyticsHelper.AccessVendor.Hid, AnalyticsHelper.Result.NFC, null)
                }

                override fun onHceSessionInfo(origoReaderConnectionInfoType: OrigoReaderConnectionInfoType) {
                    LogCat.log(LogCat.LogType.D, TAG, "onHceSessionInfo with info ${origoReaderConnectionInfoType.readerConnectionInfoType.name}")
                }
            })
        }
    }

    /**
     * False when the stored factory is null; otherwise it asks the singleton's controller and
     * gives false when that controller is null. The inner return exits the whole function.
     */
    override fun isSensorScanning(): Boolean {
        return mobileKeysFactory?.let {
            return if (OrigoMobileKeysApi.getInstance()?.origiReaderConnectionController != null) OrigoMobileKeysApi.getInstance()?.origiReaderConnectionController?.isScanning ?: false else false
        } ?: false
    }

    /**
     * Does nothing unless the SDK is initialized, scanning is not already running and the app is
     * in the foreground. Receivers are registered before scanning starts so events from the new
     * scan find listeners in place.
     */
    override fun initScanning(context: Context) {

        mobileKeysFactory?.let {
            if (!it.isInitialized) return

            if (!isSensorScanning() && ActivityLifecycleObserver.INSTANCE.isAppInForeground) {
                startBluetoothSensor(context)
                startNfcSensor(context)
                initializeReader(context = context)
            }
        }
    }

    /**
     * Enables HCE first, then starts foreground scanning with the unlock notification attached.
     * Both steps are skipped when the controller is null.
     */
    private fun initializeReader(context: Context) {
        val origoReaderController: OrigoReaderConnectionController? = OrigoMobileKeysApi.getInstance()?.origiReaderConnectionController
        origoReaderController?.enableHce()

        val notification: Notification =
                UnlockNotification.create(context.applicationContext)

        origoReaderController?.startForegroundScanning(notification)

        LogCat.log(LogCat.LogType.D, TAG, "startScanning")
    }

    /**
     * Does nothing when the controller is null.
     */
    override fun stopScanningBLE() {
        LogCat.log(LogCat.LogType.D, TAG, "stopScanning")
        val origoReaderController: OrigoReaderConnectionController? = OrigoMobileKeysApi.getInstance()?.origiReaderConnectionController
        origoReaderController?.stopScanning()
    }

    /**
     * Does nothing when the controller is null.
     */
    override fun disableHCE() {
        LogCat.log(LogCat.LogType.D, TAG, "disableHIDHce")
        val origoReaderController: OrigoReaderConnectionController? = OrigoMobileKeysApi.getInstance()?.origiReaderConnectionController
        origoReaderController?.disableHce()
    }

    /**
     * The return inside let exits deactivateHID, so nothing is stopped while the SDK is
     * uninitialized.
     */
    override fun deactivateHID() {
        mobileKeysFactory?.let {
            if (!it.isInitialized) return
            stopScanningBLE()

            disableHCE()
        }
    }

    /**
     * Runs only on an initialized SDK, stops scanning and HCE through deactivateHID, then clears
     * both fields.
     */
    override fun deactivateHIDWithLogOut() {
        mobileKeysFactory?.let {
            if (!it.isInitialized) return

            deactivateHID()

            //restart factory
            mobileKeysFactory = null
            // With both fields null, later calls such as submitInvitation or refresh do nothing
            // until initialize and startUp run again.
            mobileKeys = null
        }
    }

    /**
     * Does nothing when mobileKeys is null. The failure callback carries no error code or message.
     */
    override fun unRegisterEndPoint(callback: AccessHIDManager.UnregisterEndPointCallback) {
        mobileKeys?.let {
            it.unregisterEndpoint(object : OrigoMobileKeysProgressCallback {
                override fun handleMobileKeysTransactionCompleted() {
                    callback.onUnregisterEndPointSuccess()
                }

                override fun handleMobileKeysTransactionFailed(e: OrigoMobileKeysException) {
                    callback.onUnregisterEndPointFailed()
                }

                override fun handleMobileKeysTransactionProgress(progressEvent: OrigoProgressEvent) {
                    // Indicates the progress event for the requested transaction
                }
            })
        }
    }

    /**
     * Vibrates and, depending on the app state and the channel, shows the result of the opening.
     *
     * ACTIONS:
     * - App in Foreground:
     *      - BLE  -> Open activity with the result
     *      - NFC  -> nothing else
     * - App in Background:
     *      - BLE  -> cannot open anything, show the success/error in a notification
     *      - NFC  -> cannot open anything, show the success notification
     */
    private fun resultReaderManager(context: Context, result: HidResultReader, isUseBle: Boolean) {
        //app may be open or closed, vibrate in both cases
        context.applicationContext.vibratePhone()

        // Bluetooth: in the foreground the result screen opens; in the background a success or
        // error notification is shown instead.
        if (isUseBle) {
            if (ActivityLifecycleObserver.INSTANCE.isAppInForeground) {
                launchHidResultReaderActivity(context, result)
            } else {
                //unlock succeed
                if (result is HidResultReader.SuccessReader) {
                    HIDBackgroundNotification.createAndShowNotification(
                            context,
                            HIDBackgroundNotification.HidBackgroundNotificationType.HID_BACKGROUND_BLE_SUCCESS)
                } else {
                    // Error result
                    HIDBackgroundNotification.createAndShowNotification(
                            context,
                            HIDBackgroundNotification.HidBackgroundNotificationType.HID_BACKGROUND_BLE_ERROR)
                }

            }
        } else {
            //nfc cannot open an activity
            //only show notification if the app is in background
            if (!ActivityLifecycleObserver.INSTANCE.isAppInForeground) {
                // NFC in the foreground gives only the vibration; in the background it always
                // posts the success notification.
                HIDBackgroundNotification.createAndShowNotification(
                        context.applicationContext, HIDBackgroundNotification.HidBackgroundNotificationType.HID_BACKGROUND_NFC_SUCCESS)
            }
        }
    }

    /**
     * If a result screen is already on top, a local broadcast asks it to close before the new one
     * starts with the new result.
     */
    private fun launchHidResultReaderActivity(context: Context, result: HidResultReader) {
        val intent = HidResultReaderActivity.buildIntent(context, result)
        if (isHidResultReaderActivityLaunched(context = context)) {
            //comunicamos con LocalBroadcast para cerrar la actividad abierta
            launchLocalBroadCastToClose(context = context)
        }
        context.startActivity(intent)
    }

    private fun isHidResultReaderActivityLaunched(context: Context): Boolean {
        // Get the ActivityManager
        val manager: ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Get a list of running tasks, we are only interested in the first one,
        // which is the top most (current) one
        val taskList = manager.getRunningTasks(Integer.MAX_VALUE)
        // Only the first task in the list is inspected, and it is treated as the current one. The
        // list may be empty (no task of this app is reported), and then no result screen is open.
        val topActivity: ComponentName? = taskList.firstOrNull()?.topActivity

        // Matches by fully qualified class name against PACKAGE_RESULT_READER_ACTIVITY, so
        // renaming or moving the activity needs the constant updated too.
        return topActivity?.className == PACKAGE_RESULT_READER_ACTIVITY
    }

    private fun launchLocalBroadCastToClose(context: Context) {
        // Any listener must register for this exact action string to receive the close request.
        val intent = Intent("key_hid_finish")
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * Returns true, and records the time, only if more than INTERVAL_BETWEEN_FEEDBACKS ms
     * have passed since the last feedback, so repeated events do not give feedback twice.
     */
    private fun isIntervalBetweenFeedbacksEnough(): Boolean {
        // Example: last feedback at 10000 and now 11000 gives a difference of 1000, which returns
        // false; now 11600 gives 1600, which returns true and stores 11600. A difference of
        // exactly 1500 also returns false.
        val currentTimeMillis = System.currentTimeMillis()
        return if (currentTimeMillis - lastFeedbackDate > INTERVAL_BETWEEN_FEEDBACKS) {
            lastFeedbackDate = currentTimeMillis
            true
        } else {
            false
        }
    }

    /**
     * The activity name is used for the top-activity check. The 1500 ms value is the minimum gap
     * between Bluetooth feedbacks.
     */
    companion object {
        const val PACKAGE_RESULT_READER_ACTIVITY = "net.cyritro.campusdigital.hid.presentation.result.HidResultReaderActivity"
        const val INTERVAL_BETWEEN_FEEDBACKS: Int = 1500
    }
}
