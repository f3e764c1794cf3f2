/*
 * Fetches a Salto key through GetSaltoKeysRepository, saves it with SaltoStorageHelper and sends
 * the stored key over BLE through EmitKeySaltoManager, reporting progress on flows. createKey
 * moves getSaltoKeysState from Loading to Success or Failure. emitKey reads whatever key is stored
 * and emits Loading, Success or Failure on emitKeysStateState. The createKeyHasBeenForced flag is
 * shared between the two paths: a first provider error 414 sets it and triggers createKey, and it
 * is then passed to the repository.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.accesscontrol.data.error.safeCastToGetSaltoKeysError
import net.cyritro.campusdigital.accesscontrol.data.repository.GetSaltoKeysRepository
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.model.salto.BLEKeysProvider
import net.cyritro.campusdigital.accesscontrol.model.salto.EmitKeyError
import net.cyritro.campusdigital.accesscontrol.model.salto.EndBLECallback
import net.cyritro.campusdigital.accesscontrol.presentation.analytics.AnalyticsHelper
import net.cyritro.campusdigital.accesscontrol.presentation.ble.EmitKeySaltoManager
import net.cyritro.campusdigital.accesscontrol.presentation.ble.SaltoStorageHelper
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import retrofit2.Retrofit

class SaltoBLEViewModel(retrofit: Retrofit) : BaseViewModel() {

    /**
     * Set only by the first 414 provider error and never cleared here. After that, every createKey
     * call passes true, and later 414 errors are reported as failures.
     */
    private var createKeyHasBeenForced: Boolean = false

    private val getSaltoKeysRepository = GetSaltoKeysRepository(retrofit)

    /**
     * Starts in Loading and keeps the latest status, so a new collector sees the current state at
     * once.
     */
    private val _getSaltoKeysState = MutableStateFlow<GetSaltoKeysStatus>(GetSaltoKeysStatus.Loading)
    val getSaltoKeysState = _getSaltoKeysState.asStateFlow()

    private val emitKeySaltoManager = EmitKeySaltoManager()

    /**
     * Has no replay, so statuses emitted while nobody collects are not seen by later collectors.
     */
    private val _emitKeysState = MutableSharedFlow<EmitKeyStatus>()
    internal val emitKeysStateState = _emitKeysState.asSharedFlow()

    /**
     * Indicates if Analytics send has been successful
     * */
    var liveSendAccessControlGetAnalyticsSuccess = MutableLiveData<Boolean>()

    fun createKey(applicationContext: Context) {
        // Set before the coroutine starts, so observers see Loading even on a repeated call.
        _getSaltoKeysState.value = GetSaltoKeysStatus.Loading

        viewModelScope.launch {
            getSaltoKeysRepository.getSaltoKeys(
                BLEKeysProvider.Salto,
                createKeyHasBeenForced
            ) .collect {
                // Result types other than Success or Failure leave the state unchanged.
                if (it is ResultOf.Success) {
                    val data = it.value
                    _getSaltoKeysState.value = GetSaltoKeysStatus.Success
                    // Stores the key that emitKey reads later. emitKey does not wait for this
                    // save.
                    SaltoStorageHelper.saveSaltoKey(applicationContext, data.value)
                }

                if (it is ResultOf.Failure) {
                    val error = it.error
                    _getSaltoKeysState.value = GetSaltoKeysStatus.Failure(
                        error.safeCastToGetSaltoKeysError()
                    )
                }
            }
        }
    }

    fun emitKey(applicationContext: Context) {
        // Read at call time, before the coroutine starts. If a createKey call has not finished
        // yet, this is the previously stored key.
        val keyToEmit = SaltoStorageHelper.getSaltoKey(applicationContext)

        viewModelScope.launch {
            _emitKeysState.emit(EmitKeyStatus.Loading)
            emitKeySaltoManager.emitKey(applicationContext, keyToEmit, object : EndBLECallback {
                override fun onEmitKeySuccess() {
                    // Starts a coroutine because emit is a suspend call and the callback is a
                    // plain function.
                    viewModelScope.launch {
                        _emitKeysState.emit(EmitKeyStatus.Success)
                    }
                }

                override fun onEmitFailure(error: EmitKeyError) {
                    viewModelScope.launch {
                        this@SaltoBLEViewModel.handleEmitKeyFailure(
                            applicationContext,
                            error
                        )
                    }
                }
            })
        }
    }

    private suspend fun handleEmitKeyFailure(applicationContext: Context, error: EmitKeyError) {
        // On provider error 414, force a new key once instead of reporting the failure
        if (error is EmitKeyError.ProviderError) {
            // Example: on the first 414 the flag becomes true, a new key is fetched and no Failure
            // is emitted. A second 414 goes on to emit Failure.
            if (error.code == 414 && !createKeyHasBeenForced) {
                createKeyHasBeenForced = true
                createKey(applicationContext)
                return
            }
        }

        _emitKeysState.emit(EmitKeyStatus.Failure(error))
    }

    fun sendAccessControlGetAnalytics(){
        viewModelScope.launch {
            AnalyticsHelper.sendEventAccessControlGet(
                "salto",
                object : SendEventListener{
                    override fun onError(error: SendEventError) {
                        // Only AccessDenied posts false. postValue lets this run off the main
                        // thread.
                        if(error is SendEventError.AccessDenied){
                            liveSendAccessControlGetAnalyticsSuccess.postValue(false)
                        }
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Lets ViewModelProvider build the ViewModel with the given Retrofit instance.
         */
        fun Factory(retrofit: Retrofit): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    SaltoBLEViewModel(retrofit)
                }
            }
        }
    }
}
