/*
 * Loads the list of support request types and submits a new support request, exposing each
 * operation's progress through its own LiveData. Both getRequest and sendRequest post LOADING at
 * once. Each then builds a repository from the Retrofit instance inherited from the parent view
 * model and collects its flow inside viewModelScope, turning each ResultOf into a
 * GenericDataResource. An AccessDenied error maps to ERROR_NEED_LOGOUT and any other error maps to
 * ERROR. The nested factory lets a ViewModelProvider construct the view model with that Retrofit
 * instance.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.error.GetCustomerRequestTypesError
import net.cyritro.campusdigitalservices.domain.respository.CreateCustomerRequestRepository
import net.cyritro.campusdigitalservices.domain.respository.GetCustomerRequestTypeRepository
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d
import net.cyritro.campusdigitalservices.viewmodel.utils.GenericDataResource
import net.cyritro.campusdigitalservices.viewmodel.utils.ScreenState
import net.cyritro.campusdigitalservices.viewmodel.utils.Status
import net.cyritro.campusdigitalservices.data.ResultOf
import retrofit2.Retrofit

class UserSupportViewModel(
    retrofit: Retrofit
) : GetUserSantanderBenefitsViewModel(retrofit) {

    /**
     * Returns the name used as the log tag for every LogCat call in this class.
     */
    override fun getSimpleClassName(): String {
        return UserSupportViewModel::class.java.simpleName
    }

    /**
     * The request-type list screen sees LOADING with no data. It then sees either SUCCESS carrying
     * the list, or an error status with no data and 0 as the third value.
     */
    val liveDataGetRequest = MutableLiveData<GenericDataResource<List<UserSupportOptionsModel>>>()
    /**
     * Unlike the list, every state here also carries a ScreenState (Loading, Success or
     * ServerError), so the UI can switch views from the data alone.
     */
    val liveDataSendRequest = MutableLiveData<GenericDataResource<ScreenState>>()

    fun getRequest() {
        val getRequest = GetCustomerRequestTypeRepository(retrofit)
        // postValue works from any thread. LiveData may merge posts that arrive before the main
        // thread runs, so an observer can miss LOADING and see only the final state.
        liveDataGetRequest.postValue(
            GenericDataResource(
                Status.LOADING,
                null,
                null
            )
        )
        // Each call launches a new coroutine. Calling again before the first finishes leaves both
        // collecting, and their posts interleave on the same LiveData. The coroutine is cancelled
        // when the view model is cleared.
        viewModelScope.launch {
            // The token is read once per call, when the flow is requested, so a token changed
            // afterwards does not reach a request already in flight.
            getRequest.getCustomRequestTypes(CampusDigitalServices.cyritroToken).collect {
                when (it) {
                    is ResultOf.Success -> {
                        liveDataGetRequest.postValue(
                            GenericDataResource(
                                Status.SUCCESS,
                                it.value,
                                null
                            )
                        )
                    }
                    is ResultOf.Failure -> {
                        // Only AccessDenied is singled out. Any other error type falls into the
                        // else branch and yields a plain ERROR.
                        when (it.error) {
                            is GetCustomerRequestTypesError.AccessDenied -> {
                                LogCat.d(
                                    getSimpleClassName(),
                                    "ERROR_GET_REQUEST: ${it.error}"
                                )
                                liveDataGetRequest.postValue(
                                    GenericDataResource(
                                        Status.ERROR_NEED_LOGOUT,
                                        null,
                                        0
                                    )
                                )
                            }
                            else -> {
                                LogCat.d(
                                    getSimpleClassName(),
                                    "ERROR_GET_REQUEST: ${it.error}"
                                )

                                liveDataGetRequest.postValue(
                                    GenericDataResource(
                                        Status.ERROR,
                                        null,
                                        0
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * The UI field names map onto the request body differently: subject becomes title, description
     * becomes message and requestTypeId becomes requestId.
     */
    fun sendRequest(description: String, subject: String, requestTypeId: String) {
        liveDataSendRequest.postValue(
            GenericDataResource(
                Status.LOADING,
                ScreenState.Loading,
                null
            )
        )

        val getRequest = CreateCustomerRequestRepository(retrofit)

        viewModelScope.launch {
            getRequest.sendUserRequest(
                token = CampusDigitalServices.cyritroToken,
                createCustomerRequestBody = CreateCustomerRequestBody(
                    requestId = requestTypeId,
                    title = subject,
                    message = description
                )
            ).collect {
                when (it) {
                    is ResultOf.Success -> {
                        liveDataSendRequest.postValue(
                            GenericDataResource(
                                Status.SUCCESS,
                                ScreenState.Success,
                                null
                            )
                        )
                    }
                    is ResultOf.Failure -> {
                        when (it.error) {
                            is CreateCustomerRequestError.AccessDenied -> {
                                LogCat.d(
                                    getSimpleClassName(),
                                    "ERROR_GET_REQUEST: ${it.error}"
                                )

                                // A rejected token still reports ScreenState.ServerError. An
                                // observer must check the status, not only the screen state, to
                                // tell this case from a plain failure.
                                liveDataSendRequest.postValue(
                                    GenericDataResource(
                                        Status.ERROR_NEED_LOGOUT,
                                        ScreenState.ServerError,
                                        0
                                    )
                                )
                            }
                            else -> {
                                LogCat.d(
                                    getSimpleClassName(),
                                    "ERROR_GET_REQUEST: ${it.error}"
                                )

                                liveDataSendRequest.postValue(
                                    GenericDataResource(
                                        Status.ERROR,
                                        ScreenState.ServerError,
                                        0
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }


    class UserSupportViewModelFactory(private val retrofit: Retrofit) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not consulted: any requested class yields a UserSupportViewModel, and
            // the unchecked cast is what lets that compile as T.
            return UserSupportViewModel(retrofit) as T
        }
    }
}
