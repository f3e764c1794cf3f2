/*
 * Loads the user's credentials through a repository and publishes the selected credential as a
 * state flow. It also sends a show-credential analytics event. getCredentialData must run before
 * anything reads the repository, because it builds that repository from the given context. Each
 * call rebuilds the repository, sets the state to Loading, then maps every emitted result to
 * Success or Failure. Analytics AccessDenied errors are posted to a LiveData, and a companion
 * factory supplies the Retrofit instance when the view model is created.
 */
package net.cyritro.campusdigitalcredential.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.SendEventListener
import net.cyritro.campusdigitalanalytics.sendAnalyticsEvent.data.SendEventError
import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.data.error.safeCastToGetCredentialError
import net.cyritro.campusdigitalcredential.data.repository.GetUserCredentialsRepository
import net.cyritro.campusdigitalcredential.data.source.local.GetUserCredentialsSharedPrefImpl
import net.cyritro.campusdigitalcredential.model.ResultOf
import net.cyritro.campusdigitalcredential.model.UserCredentials
import net.cyritro.campusdigitalcredential.presentation.utils.analytics.AnalyticsHelper

import retrofit2.Retrofit

internal class DigitalCredentialViewModel(private val retrofit: Retrofit) : BaseViewModel() {
    /**
     * Starts as Loading, so collectors see a loading state before any fetch completes.
     */
    private val _credentialState = MutableStateFlow<CredentialStatus>(CredentialStatus.Loading)
    val credentialState: StateFlow<CredentialStatus> = _credentialState.asStateFlow()

    /**
     * Only ever receives false, and only when analytics reports AccessDenied; other errors and
     * successful sends post nothing.
     */
    var liveSendCredentialGetAnalyticsSuccess = MutableLiveData<Boolean>()

    /**
     * Assigned by initGetCredentialRepository; reading it before getCredentialData has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var getUserCredentialsRepository: GetUserCredentialsRepository

    fun getCredentialData(context: Context, credentialId: String? = null, forceUpdate: Boolean) {
        initGetCredentialRepository(context)

        viewModelScope.launch {
            // Reset on every call, so a refresh shows loading again even after an earlier Success.
            _credentialState.value = CredentialStatus.Loading

            // Every emission overwrites the state, so a Success followed by a Failure in the same
            // flow leaves the screen showing Failure.
            getUserCredentialsRepository.getUserCredentials(forceUpdate = forceUpdate).collect { getUserCredentialsResult ->

                if (getUserCredentialsResult is ResultOf.Success) {
                    _credentialState.value = parseToCredential(
                        getUserCredentialsResult.value,
                        credentialId
                    )
                }

                if (getUserCredentialsResult is ResultOf.Failure) {
                    _credentialState.value = CredentialStatus.Failure(getUserCredentialsResult.error.safeCastToGetCredentialError())
                }
            }
        }
    }

    private fun parseToCredential(
        userCredentials: UserCredentials,
        credentialId: String?
    ): CredentialStatus {
        // Falls back to the default credential when no id is given or the id is not found
        val credentialData =
            credentialId?.let { userCredentials.getCredentialDataByCredentialId(it) }
                ?: userCredentials.getDefaultCredentialData()

        // A null result means neither the requested nor the default credential exists; it becomes
        // an Unknown failure rather than an empty success.
        return if (credentialData != null) {
            CredentialStatus.Success(credentialData)
        } else {
            CredentialStatus.Failure(GetCredentialError.Unknown())
        }
    }

    fun sendCredentialGetAnalytics(){
        viewModelScope.launch {
            AnalyticsHelper.sendEventShowCredential(object :SendEventListener{
                override fun onError(error: SendEventError) {
                    // postValue is used because the listener may be called off the main thread.
                    if (error is SendEventError.AccessDenied) liveSendCredentialGetAnalyticsSuccess.postValue(false)
                }
            })
        }
    }

    private fun initGetCredentialRepository(context: Context) {
        // The application context keeps the repository from holding a reference to an Activity.
        val getUserCredentialsSharedPref = GetUserCredentialsSharedPrefImpl(context.applicationContext)
        getUserCredentialsRepository = GetUserCredentialsRepository(
            retrofit = retrofit,
            getUserCredentialsSharedPref = getUserCredentialsSharedPref
        )
    }

    companion object {
        /**
         * Lets the platform create this view model with a constructor argument, since the default
         * factory only supports no-argument constructors.
         */
        fun Factory(retrofit: Retrofit) = viewModelFactory {
            initializer {
                DigitalCredentialViewModel(
                    retrofit = retrofit
                )
            }
        }
    }
}
