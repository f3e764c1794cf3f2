/*
 * Keeps one Boolean LiveData per caller key and signals every registered key when Bluetooth or NFC
 * status changes. Screens get or create their LiveData through getMutableLiveDataWithKey, observe
 * it, and drop it with removeMutableLiveData. changedBluetoothOrNfcStatus only ever posts true, so
 * observers learn that a change happened, not the new state.
 */
package net.cyritro.campusdigital.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/**
 * ViewModel that is used to know the status (on/off) changes of Bluetooth and NFC connectivity
 * in the application's screens.
 */
class BluetoothNFCStatusViewModel(
    application: Application
): AndroidViewModel(application) {
    /**
     * Keys are caller-supplied class names, and a null name is never stored.
     */
    private val bluetoothOrNFCStatusLiveData: MutableMap<String, MutableLiveData<Boolean>> =
        mutableMapOf<String, MutableLiveData<Boolean>>()


    fun changedBluetoothOrNfcStatus() {
        // postValue lets this run from any thread, and repeated calls before the main thread
        // dispatches are delivered once.
        bluetoothOrNFCStatusLiveData.forEach { liveData ->
            liveData.value.postValue(true)
        }
    }

    fun getMutableLiveDataWithKey(className: String?): MutableLiveData<Boolean>?{
        return if (!bluetoothOrNFCStatusLiveData.containsKey(className)) {
            // With a null className, containsKey is false, so each call returns a new unregistered
            // LiveData that changedBluetoothOrNfcStatus never reaches.
            MutableLiveData<Boolean>().also { liveData ->
                className?.let { name ->
                    bluetoothOrNFCStatusLiveData[name] = liveData
                }
            }
        } else {
            bluetoothOrNFCStatusLiveData[className]
        }
    }

    fun removeMutableLiveData(className: String?) {
        bluetoothOrNFCStatusLiveData.remove(className)
    }

    fun isObservedWithKey(className: String) = bluetoothOrNFCStatusLiveData.containsKey(className)

    companion object {

        /**
         * Used to initialize the ViewModel for this view and being able to pass a parameter manually
         */
        fun Factory(application: Application): ViewModelProvider.Factory {
            // Builds a factory whose only initializer creates the ViewModel with the given
            // Application.
            val initializerWallet = viewModelFactory {
                initializer {
                    BluetoothNFCStatusViewModel(
                        application
                    )
                }
            }
            return initializerWallet
        }
    }
}
