package net.cyritro.campusdigital.hid.presentation.base

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.core.RequestFailure
import net.cyritro.campusdigital.hid.core.ResultOf

abstract class BaseViewModel : ViewModel() {

    /**
     * Contains information related to errors in communication with repository
     */
    val viewErrorBackendState = MutableLiveData<RequestFailure>()


    /**
     * Logic to init the ViewModel
     */
    protected abstract fun init(arguments: Bundle)

    /**
     * Null arguments become an empty Bundle, so init always receives a non-null Bundle.
     */
    fun initViewModel(arguments: Bundle?) = arguments?.let {
        init(it)
    } ?: init(
        Bundle()
    )

    /**
     * Runs in viewModelScope and is cancelled when the ViewModel is cleared. The returned Job
     * allows earlier cancellation. Each Success calls block, each Failure calls errorManager, and
     * collection continues after failures.
     */
    fun <S> async(flow: Flow<ResultOf<S>>, block: (S) -> Unit): Job =
        viewModelScope.launch {
            flow.collect {
                when (it) {
                    is ResultOf.Success -> block(it.value)
                    is ResultOf.Failure -> errorManager(it.requestFailure)
                }
            }
        }

    /**
     * Processes the error and select the action to execute with the error
     */
    open fun errorManager(requestFailure: RequestFailure) {

    }


}
