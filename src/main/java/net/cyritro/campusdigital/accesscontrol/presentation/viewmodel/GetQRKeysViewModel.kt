/*
 * Tracks the fetching of QR keys for the screen and sends one analytics event. getQrKeys resets
 * the state to Loading, then collects the repository's flow. Each Success or Failure result
 * overwrites that state. The UI reads it through qrListState. sendAccessControlGetAnalytics
 * reports only an access-denied error, as false on its LiveData. The Factory builds the view model
 * from a Retrofit instance.
 */
package net.cyritro.campusdigital.accesscontrol.presentation.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.accesscontrol.data.error.safeCastToGetQRKeysError
import net.cyritro.campusdigital.accesscontrol.data.repository.GetQRKeysRepository
import net.cyritro.campusdigital.accesscontrol.model.QRProviders
import net.cyritro.campusdigital.accesscontrol.model.ResultOf
import net.cyritro.campusdigital.accesscontrol.presentation.analytics.AnalyticsHelper
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import retrofit2.Retrofit

class GetQRKeysViewModel (retrofit: Retrofit) : BaseViewModel() {

    private val getCredentialRepository = GetQRKeysRepository(retrofit)
    /**
     * Starts as Loading, so a collector sees Loading before getQrKeys runs. Only this class and
     * its module can write it, and the UI gets the read-only qrListState.
     */
    internal val _getQrKeysState = MutableStateFlow<GetQrKeysStatus>(GetQrKeysStatus.Loading)
    val qrListState: StateFlow<GetQrKeysStatus> = _getQrKeysState.asStateFlow()
    var liveSendAccessControlGetAnalyticsSuccess : MutableLiveData<Boolean?> = MutableLiveData()

    fun getQrKeys(provider : QRProviders = QRProviders.inova) {
        viewModelScope.launch {
            // Set on every call, so a retry after a Success or Failure shows Loading again until
            // the next result arrives.
            _getQrKeysState.value = GetQrKeysStatus.Loading
            // Every value the flow emits replaces the state. Results that are neither Success nor
            // Failure leave the state as it is.
            getCredentialRepository.getQRKeys(provider).collect { result ->
                if (result is ResultOf.Success) {
                    _getQrKeysState.value = GetQrKeysStatus.Success(result.value)
                }
                if (result is ResultOf.Failure) {
                    // The repository error is converted to GetQRKeysError, the only error type a
                    // GetQrKeysStatus.Failure can hold.
                    _getQrKeysState.value = GetQrKeysStatus.Failure(result.error.safeCastToGetQRKeysError())
                }
            }
        }
    }

    fun sendAccessControlGetAnalytics() {
        viewModelScope.launch {

            AnalyticsHelper.sendEventAccessControlGet("inova", object : SendEventListener{
                override fun onError(error: SendEventError) {
                    // Only AccessDenied posts false. postValue is used because the listener
                    // callback may not be on the main thread. Any other error is ignored.
                    when(error){
                        is SendEventError.AccessDenied ->  liveSendAccessControlGetAnalyticsSuccess.postValue(false)
                        else -> {}
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Pass this to ViewModelProvider so the Retrofit instance reaches the constructor.
         */
        fun Factory(retrofit: Retrofit): ViewModelProvider.Factory = viewModelFactory {
            initializer {
                GetQRKeysViewModel(
                    retrofit
                )
            }
        }
    }
}
