/*
 * Routes each invitation result: on success only the invitation code string is pushed to the
 * LiveData, and on failure the request failure goes to errorManager.
 */
package net.cyritro.campusdigital.hid.presentation

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.flow.FlowCollector
import net.cyritro.campusdigital.hid.core.ResultOf
import net.cyritro.campusdigital.hid.domain.model.HIDInvitation
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

class GetHIDInvitationCollector (
    private val model: BaseViewModel,
    private val liveData: MutableLiveData<String>
): FlowCollector<ResultOf<HIDInvitation>> {

    override suspend fun emit(value: ResultOf<HIDInvitation>) {
        when(value) {
            is ResultOf.Success -> {
                // Observers receive the bare code, not the HIDInvitation object.
                liveData.value = (value.value.invitation.code)
            }
            is ResultOf.Failure -> {
                model.errorManager(value.requestFailure)
            }
        }
    }

}
