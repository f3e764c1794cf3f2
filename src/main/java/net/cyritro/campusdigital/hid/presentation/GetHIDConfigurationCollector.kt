/*
 * Receives each configuration result from the flow and routes it: a success goes into the shared
 * LiveData, and a failure goes to the view model's errorManager.
 */
package net.cyritro.campusdigital.hid.presentation

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

class GetHIDConfigurationCollector (
    private val model: BaseViewModel,
    private val liveData: MutableLiveData<HIDConfiguration>
): FlowCollector<ResultOf<HIDConfiguration>> {

    override suspend fun emit(value: ResultOf<HIDConfiguration>) {
        when(value) {
            is ResultOf.Success -> {
                // Setting value directly needs the main thread, which holds when collection runs
                // in viewModelScope.
                liveData.value = (value.value)
            }
            is ResultOf.Failure -> {
                model.errorManager(value.requestFailure)
            }
        }
    }

}
