package net.cyritro.payments.core.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import net.cyritro.payments.core.domain.RequestFailure

abstract class BaseViewModel : ViewModel() {

    /**
     * The last request failure, until BaseFragment hands it to navigateToShowError and clears it.
     */
    val viewErrorState = MutableLiveData<RequestFailure?>()

    abstract fun init(arguments: Bundle)

    /**
     * postValue, since failures may arrive off the main thread.
     */
    open fun errorManager(requestFailure: RequestFailure) {
        viewErrorState.postValue(requestFailure)
    }
}
