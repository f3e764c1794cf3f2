/*
 * Drives HID credential setup for a screen. It loads an HID configuration, and when the user has
 * no credentials it fetches an invitation with a freshly obtained token, submits it to the
 * AccessHIDManager, then refreshes the endpoint and reads the user's keys. Each backend call first
 * gets a token from GetCyritroTokenUtil, then sets it on a use case and collects the use case's
 * flow inside viewModelScope. Endpoint refresh and key retrieval form a loop: a failed key read
 * schedules another refresh after two seconds until attempts reaches five, and the final status
 * reaches the view through hidInvitationLiveData. setAccessHIDManagerData must be called before
 * the invitation or refresh paths, since accessHIDManager is lateinit.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.data.request.toGetHIDInvitationRequest
import net.cyritro.campusdigital.hid.domain.AccessHIDManager
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.LogCat.LogType
import net.cyritro.campusdigital.view.utils.sdkManager.GetCyritroTokenUtil
import net.cyritro.campusdigital.viewmodel.SingleLiveEvent

@HiltViewModel
open class HidViewModel @Inject constructor(
    private val getHIDConfigurationUseCase: GetHIDConfigurationUseCase,
    private val getHIDInvitationUseCase: GetHIDInvitationUseCase
) : BaseViewModel() {

    /**
     * Receives the configuration only on success; failures go through errorManager instead.
     */
    val hidConfigurationLiveData: MutableLiveData<HIDConfiguration> =
        SingleLiveEvent<HIDConfiguration>()
    /**
     * Carries the final outcome of the invitation, refresh and key flow; it is posted from
     * callbacks with postValue, which hands the value to the main thread.
     */
    val hidInvitationLiveData: MutableLiveData<InvitationCodeStatus> =
        SingleLiveEvent<InvitationCodeStatus>()

    val TAG: String = HidViewModel::class.java.simpleName
    lateinit var accessHIDManager: AccessHIDManager
    /**
     * Holds the latest status and is overwritten at each step: first the invitation code, then the
     * card number or an error from the key read.
     */
    private lateinit var invitationCodeStatus: InvitationCodeStatus

    /**
     * Throws UninitializedPropertyAccessException if called before any invitation or key step has
     * set the status.
     */
    fun getInvitationCodeStatus(): InvitationCodeStatus = invitationCodeStatus

    /**
     * Counts passes through manageRetryRefreshTSM, where five is the cutoff for retries.
     */
    var attempts = 0

    /**
     * Set by retrieveKeys just before manageRetryRefreshTSM reads it: false once keys are found,
     * true when another refresh should be tried.
     */
    var keepTryingRefreshTSM = true

    /**
     * Both are set only when retrieveKeys finds at least one key, so reading them earlier throws.
     */
    lateinit var cardNumberHid: String
    lateinit var labelHid: String

    /**
     * Token failures are mapped to RequestFailure values with code -1 and an empty message before
     * they reach errorManager.
     */
    fun getHIDConfiguration() {
        viewModelScope.launch {
            GetCyritroTokenUtil.getCyritroTokenWithFlow(
                onSuccessNavigation = { cyritroToken ->
                    getHIDConfigurationUseCase.setParams(cyritroToken)
                    val flow = getHIDConfigurationUseCase.execute()
                    viewModelScope.launch {
                        // Collection runs in its own viewModelScope coroutine, so it ends when the
                        // view model is cleared; each emitted Success replaces the previous value.
                        flow.collect { result ->
                            when (result) {
                                is ResultOf.Success -> {
                                    // Set directly with value, which needs the main thread;
                                    // viewModelScope launches on the main dispatcher.
                                    hidConfigurationLiveData.value =
                                        result.value

                                }
                                is ResultOf.Failure -> errorManager(result.requestFailure)
                            }
                        }
                    }
                },
                onTokenExpired = {
                    errorManager(RequestFailure.TokenExpired(-1, ""))
                },
                onFailure = {
                    errorManager(RequestFailure.Unknown(-1, ""))
                }
            )
        }
    }

    /**
     * Skips the invitation when the manager already reports credentials and goes straight to the
     * refresh and key loop; otherwise the invitation must be fetched and submitted first.
     */
    fun getHIDInvitationOrProceedWithUpdate(deviceId: String) {
        if (accessHIDManager.userHasCredentials()) {
            LogCat.log(LogType.E, TAG, "getHIDInvitationOrProceedWithUpdate->endPointUpdate")
            endPointUpdate()
        } else {
            LogCat.log(LogType.E, TAG, "getHIDInvitationOrProceedWithUpdate->getInvitation")
            // The request is set before the token is fetched; the token itself is added with
            // setParams once it arrives.
            getHIDInvitationUseCase.setRequest(deviceId.toGetHIDInvitationRequest())
            viewModelScope.launch {
                GetCyritroTokenUtil.getCyritroTokenWithFlow(
                    onSuccessNavigation = { cyritroToken ->
                        getHIDInvitationUseCase.setParams(cyritroToken)
                        val flow = getHIDInvitationUseCase.execute()
                        viewModelScope.launch {
                            flow.collect { result ->

                                when (result) {
                                    is ResultOf.Success -> {
                                        val hidInvitation = result.value
                                        LogCat.log(
                                            LogType.E,
                                            TAG,
                                            ">getInvitation" + hidInvitation.invitation
                                        )
                                        // Success briefly holds the invitation code; retrieveKeys
                                        // later replaces it with a Success holding the card number
                                        // or with an Error.
                                        invitationCodeStatus =
                                            InvitationCodeStatus.Success(hidInvitation.invitation.code)
                                        //SET INVITATION CODE
                                        accessHIDManager.submitInvitation(
                                            invitationCodeStatus.invitationCode,
                                            object : AccessHIDManager.SubmitInvitationCallback {
                                                override fun onSubmitInvitationFailed(
                                                    errorCode: String,
                                                    message: String
                                                ) {
                                                    // A failed submission still leads to a refresh if
                                                    // credentials exist anyway; only when none exist is
                                                    // the error posted, and this branch does not retry.
                                                    if (accessHIDManager.userHasCredentials()) {
                                                        endPointUpdate()
                                                    } else {
                                                        LogCat.log(
                                                            LogType.E, TAG,
                                                            "SetupEndpoint Error: " + hidInvitation
                                                        )
                                                        invitationCodeStatus =
                                                            InvitationCodeStatus.Error(
                                                                "",
                                                                errorCode,
                                                                message
                                                            )
                                                        hidInvitationLiveData.postValue(invitationCodeStatus)
                                                    }
                                                }

                                                // A completed submission always continues into
                                                // endPointUpdate, which then reads the keys.
                                                override fun onSubmitInvitationCompleted() {
                                                    LogCat.log(
                                                        LogType.E, TAG,
                                                        "SetupEndpoint OK ---> ENDPOINT UPDATE: " + hidInvitation
                                                    )
                                                    //ENDPOINT UPDATE
                                                    endPointUpdate()
                                                }
                                            })
                                    }
                                    is ResultOf.Failure -> errorManager(result.requestFailure)
                                }
                            }
                        }
                    },
                    onTokenExpired = {
                        errorManager(RequestFailure.TokenExpired(-1, ""))
                    },
                    onFailure = {
                        errorManager(RequestFailure.Unknown(-1, ""))
                    }
                )
            }
        }
    }

    /**
     * Must be called before getHIDInvitationOrProceedWithUpdate or endPointUpdate, since both read
     * the lateinit accessHIDManager.
     */
    fun setAccessHIDManagerData(accessHIDManager: AccessHIDManager): Unit {
        this.accessHIDManager = accessHIDManager

    }

    /**
     * Both refresh outcomes lead to retrieveKeys, so keys already stored are still read after a
     * failed refresh; a success passes empty strings, so any Error that follows it carries an
     * empty code and message.
     */
    fun endPointUpdate() {
        LogCat.log(LogType.E, TAG, "ENDPOINT UPDATE try number" + attempts)
        accessHIDManager.refresh(object : AccessHIDManager.RefreshCallback {
            override fun onRefreshSuccess() {
                LogCat.log(LogType.E, TAG, "ENDPOINT UPDATE OK")
                //RETRIEVE KEYS
                retrieveKeys("", "")
            }

            override fun onRefreshFailed(errorCode: String, message: String) {
                LogCat.log(LogType.E, TAG, "ENDPOINT UPDATE KO: " + message)
                //RETRIEVE KEYS
                retrieveKeys(errorCode, message)
            }
        })
    }

    /**
     * Trace with attempts starting at zero and keys never found: passes one to four each wait two
     * seconds and call endPointUpdate again, and the fifth pass posts the Error, so the refresh
     * runs five times. With keys found the status is posted at once, but attempts still grows.
     */
    private fun manageRetryRefreshTSM() {
        attempts++
        if (keepTryingRefreshTSM) {
            if (attempts < 5) {
                viewModelScope.launch {
                    delay(2000)
                    endPointUpdate()
                }
            } else {
                hidInvitationLiveData.postValue(invitationCodeStatus)
            }

        } else {
            // SEND LIVE DATA invitationCodeStatus
            hidInvitationLiveData.postValue(invitationCodeStatus)

        }
    }

    /**
     * Only the first key is used; its card number becomes the Success payload, and a null card
     * number or label becomes an empty string.
     */
    private fun retrieveKeys(errorCode: String, message: String) {
        try {
            val userKeys = accessHIDManager.getUserKeys()
            // A null key list leaves the status unchanged and neither posts nor retries, so the
            // loop stops without notifying the view.
            if (userKeys != null) {
                if (userKeys.isNotEmpty()) {
                    val userKeysHid = userKeys[0]

                    cardNumberHid = userKeysHid?.cardNumber ?: ""
                    labelHid = userKeysHid?.label ?: ""
                    invitationCodeStatus =
                        InvitationCodeStatus.Success(cardNumberHid)

                    keepTryingRefreshTSM = false
                    manageRetryRefreshTSM()

                } else {
                    // An empty key list yields an Error built from the refresh's code and message,
                    // followed by a retry.
                    invitationCodeStatus =
                        InvitationCodeStatus.Error("", errorCode, message)
                    keepTryingRefreshTSM = true
                    manageRetryRefreshTSM()
                }
            }

        } catch (e: Exception) {

            // Any exception from reading the keys takes the same retry path as an empty key list.
            invitationCodeStatus =
                InvitationCodeStatus.Error("", errorCode, message)
            keepTryingRefreshTSM = true
            manageRetryRefreshTSM()
        }

    }

    /**
     * Every failure, including token errors from GetCyritroTokenUtil, is routed to
     * viewErrorBackendState rather than hidInvitationLiveData.
     */
    override fun errorManager(requestFailure: RequestFailure) {
        // Assigns with value, so this must run on the main thread, unlike the postValue calls used
        // for the HID status.
        viewErrorBackendState.value = requestFailure
    }

    /**
     * Arguments are ignored; this view model takes its inputs through method calls.
     */
    override fun init(arguments: Bundle) {}
}
