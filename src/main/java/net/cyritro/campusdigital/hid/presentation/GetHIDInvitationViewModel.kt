/*
 * Starts an invitation fetch for a token and device id, and exposes the resulting invitation code
 * as a string in hidInvitationLiveData.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.data.request.toGetHIDInvitationRequest
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDInvitationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

class GetHIDInvitationViewModel @Inject constructor(private val useCase: GetHIDInvitationUseCase): BaseViewModel() {

    val hidInvitationLiveData = MutableLiveData<String>()

    fun getHIDInvitation(token: String, deviceId: String){
        // Both setters must run before execute. toGetHIDInvitationRequest turns the device id into
        // the request body.
        useCase.setRequest(deviceId.toGetHIDInvitationRequest())
        useCase.setParams(token)
        val flow = useCase.execute()
        // Each call starts its own collection in viewModelScope. That collection is cancelled when
        // the view model is cleared.
        viewModelScope.launch {
            flow.collect(GetHIDInvitationCollector(this@GetHIDInvitationViewModel, hidInvitationLiveData))
        }
    }

    override fun init(arguments: Bundle) {}

}
