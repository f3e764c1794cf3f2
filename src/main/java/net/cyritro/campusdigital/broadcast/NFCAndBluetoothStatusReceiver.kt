/*
 * Turns system broadcasts about Bluetooth, NFC and location-provider changes into one in-app
 * "checkStatus" local broadcast and a call on an optional view model. onReceive inspects the
 * intent, and each recognised case calls send, which fires the local broadcast and then notifies
 * the view model if one has been set. The view model is attached through
 * setBluetoothNFCStatusViewModel and also backs the add and remove helpers, which manage Boolean
 * LiveData observers keyed by a caller-supplied name.
 */
package net.cyritro.campusdigital.broadcast

import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.nfc.NfcAdapter
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import net.cyritro.campusdigital.viewmodel.BluetoothNFCStatusViewModel

class NFCAndBluetoothStatusReceiver: BroadcastReceiver() {

    companion object {
        const val BROADCAST_KEY = "checkStatus"
    }

    private var bluetoothNFCStatusViewModel: BluetoothNFCStatusViewModel? = null

    /**
     * Only settled states are forwarded: a missing Bluetooth or NFC extra (read as ERROR or -1) or
     * a transitional state such as turning on matches no branch and sends nothing.
     */
    override fun onReceive(context: Context, intent: Intent) {
        val stateBluetooth = intent.getIntExtra(
            BluetoothAdapter.EXTRA_STATE,
            BluetoothAdapter.ERROR
        )
        when (stateBluetooth) {
            BluetoothAdapter.STATE_OFF -> {
                send(context)
            }
            BluetoothAdapter.STATE_ON -> {
                send(context)
            }
        }
        val stateNFC = intent.getIntExtra(NfcAdapter.EXTRA_ADAPTER_STATE, -1)
        when (stateNFC) {
            NfcAdapter.STATE_OFF -> {
                send(context)
            }
            NfcAdapter.STATE_ON -> {
                send(context)
            }
        }
        if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
            send(context)
        }
    }

    private fun send(context: Context) {
        val intent = Intent(BROADCAST_KEY)
        val localBroadcastManager = LocalBroadcastManager.getInstance(context)
        localBroadcastManager.sendBroadcast(intent)
        bluetoothNFCStatusViewModel?.changedBluetoothOrNfcStatus()
    }

    /**
     * Only the first view model is kept and later calls are ignored, so the receiver stays bound
     * to whichever was set first.
     */
    fun setBluetoothNFCStatusViewModel(
        bluetoothNFCStatusViewModel: BluetoothNFCStatusViewModel
    ) {
        if (this.bluetoothNFCStatusViewModel == null) {
            this.bluetoothNFCStatusViewModel = bluetoothNFCStatusViewModel
        }
    }

    /**
     * The observer is attached only when className is non-null, a view model is set and it reports
     * the key as not yet observed; a null anywhere in that chain gives null rather than false, so
     * nothing is registered.
     */
    fun addBluetoothNFCStatusViewModelObserver(
        className: String?,
        lifecycleOwner: LifecycleOwner,
        observe: Observer<Boolean>
    ) {
        val isObservedWithKey = className?.let { bluetoothNFCStatusViewModel?.isObservedWithKey(it) }
        if (isObservedWithKey == false) {
            bluetoothNFCStatusViewModel?.getMutableLiveDataWithKey(className)
                ?.observe(lifecycleOwner, observe)
        }
    }

    fun removeBluetoothNFCStatusViewModelObserver(
        className: String?,
        observe: Observer<Boolean>
    ) {
        val mutableLiveDataWithKey = bluetoothNFCStatusViewModel?.getMutableLiveDataWithKey(className)
        mutableLiveDataWithKey?.removeObserver(observe)

        // After the observer is detached, the LiveData for this key is also dropped from the view
        // model.
        bluetoothNFCStatusViewModel?.removeMutableLiveData(className)
    }
}
