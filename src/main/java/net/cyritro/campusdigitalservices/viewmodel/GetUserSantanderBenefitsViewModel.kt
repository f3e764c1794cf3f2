/*
 * Exposes one shared user record, and the failures from loading or updating it, to subclasses
 * through LiveData. It does this by registering callbacks with the UserObservable singleton under
 * a key unique to each instance. getUserInf and updateUser pass onNext and onError together with
 * viewModelScope. Results go to liveUserSantanderBenefits, and errors are routed by their type.
 * The subscription is dropped after any error or when the view model is cleared.
 */
package net.cyritro.campusdigitalservices.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.MainScope
import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.utils.UserObservable
import retrofit2.Retrofit
import java.util.UUID

abstract class GetUserSantanderBenefitsViewModel(val retrofit: Retrofit) : ViewModel() {

    // Identifies this view model's subscription in UserObservable
    private val randomKey = getSimpleClassName() + UUID.randomUUID()


    val liveUserSantanderBenefits: MutableLiveData<UserObservable.UserResultSuccess> by lazy { MutableLiveData() }
    val liveUserSantanderBenefitsError: MutableLiveData<GetUserSantanderBenefitsError> by lazy { MutableLiveData() }
    val liveUpdateUserSantanderBenefitsError: MutableLiveData<UpdateUserSantanderBenefitsError> by lazy {
        MutableLiveData()
    }

    /**
     * Uses postValue rather than setValue, so UserObservable may call this from any thread.
     */
    private val onNext: ((UserObservable.UserResultSuccess) -> Unit) by lazy {
        {
            liveUserSantanderBenefits.postValue(it)
        }
    }

    /**
     * Errors of other types are dropped silently. Every error, whether or not it matched, ends by
     * unsubscribing this instance's key.
     */
    private val onError: (Throwable) -> Unit by lazy {
        {
            when (it) {
                is GetUserSantanderBenefitsError -> liveUserSantanderBenefitsError.postValue(it)
                is UpdateUserSantanderBenefitsError -> liveUpdateUserSantanderBenefitsError.postValue(it)
                else -> {}
            }
            UserObservable.getInstance().unSubscribe(randomKey)
        }
    }

    fun getUserInf() {
        UserObservable.getInstance().addSubscribe(randomKey, viewModelScope, retrofit, onNext, onError)
    }

    fun getNewUserInstance() {
        UserObservable.getInstance().getNewUserInstance(viewModelScope, retrofit)
    }

    fun getNewUserInstanceWithMainScope() {
        // MainScope is not tied to this view model's lifecycle and is never cancelled here, so
        // this request is not stopped by onCleared.
        UserObservable.getInstance().getNewUserInstance(MainScope(), retrofit)
    }

    fun updateUser(request: UpdateUserSantanderBenefitsRequest) {
        UserObservable.getInstance()
            .updateUser(randomKey, viewModelScope, retrofit, onNext, onError, request)
    }

    override fun onCleared() {
        UserObservable.getInstance().unSubscribe(randomKey)
        super.onCleared()
    }

    /**
     * This is called while the base class initialises randomKey, before subclass fields exist, so
     * implementations must not read subclass state.
     */
    abstract fun getSimpleClassName() : String

}
