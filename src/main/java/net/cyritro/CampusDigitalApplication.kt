/*
 * Initializes the API helper, activity lifecycle tracking and analytics when the process starts,
 * then registers one broadcast receiver for Bluetooth, NFC and location provider changes. A
 * process lifecycle observer runs each time the app as a whole comes to the foreground. It sends a
 * first-open analytics event only when StorageHelper reports the first open of the day.
 */
package net.cyritro

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.IntentFilter
import android.location.LocationManager
import android.nfc.NfcAdapter
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import dagger.hilt.android.HiltAndroidApp
import net.cyritro.campusdigital.broadcast.NFCAndBluetoothStatusReceiver
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.StorageHelper
import net.cyritro.campusdigital.view.utils.activityLifecycle.ActivityLifecycleObserver

@HiltAndroidApp(Application::class)
class CampusDigitalApplication : Hilt_CampusDigitalApplication() {

    val nfcAndBluetoothStatusReceiver = NFCAndBluetoothStatusReceiver()

    override fun onCreate() {
        super.onCreate()
        RetrofitApiUtil.create(this)
        ActivityLifecycleObserver.INSTANCE.init(this)
        AnalyticsHelper.initAnalytics(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(appLife)
        registerReceiverForBLEAndNFCSStateChanges()
    }

    /**
     * This initializer runs during construction, before onCreate, so appLife is already set when
     * onCreate passes it to addObserver. ProcessLifecycleOwner calls onStart when the app as a
     * whole comes to the foreground, not once for every activity.
     */
    private val appLife = object : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
            senAnalyticFirstOpenOfDay()
        }
    }

    private fun senAnalyticFirstOpenOfDay() {
        if (StorageHelper.isFirstOpenAppOfTheDay(this)) {
            AnalyticsHelper.sendEventFirstOpen()
        }
    }

    private fun registerReceiverForBLEAndNFCSStateChanges() {
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        mIntentFilter.addAction(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)
        mIntentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        // One receiver instance handles all three actions, so it must tell them apart by the
        // intent's action.
        registerReceiver(nfcAndBluetoothStatusReceiver, mIntentFilter)
    }

    companion object {
        private val TAG = CampusDigitalApplication::class.simpleName
    }

}
