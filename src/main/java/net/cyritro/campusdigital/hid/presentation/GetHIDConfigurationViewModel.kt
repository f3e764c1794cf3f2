/*
 * Starts a configuration fetch for a token and publishes the result in hidConfigurationLiveData
 * for observers to watch.
 */
package net.cyritro.campusdigital.hid.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.hid.domain.model.HIDConfiguration
import net.cyritro.campusdigital.hid.domain.usecase.GetHIDConfigurationUseCase
import net.cyritro.campusdigital.hid.presentation.base.BaseViewModel

class GetHIDConfigurationViewModel @Inject constructor(private val useCase: GetHIDConfigurationUseCase): BaseViewModel() {

    val hidConfigurationLiveData = MutableLiveData<HIDConfiguration>()

    /**
     * Each call launches a new collection that is cancelled when the view model is cleared. Calls
     * that overlap run side by side, and the last emission to arrive sets the LiveData.
     */
    fun getHIDConfiguration(token: String){
        // The token must be stored before execute, because execute reads it at once to build the
        // call.
        useCase.setParams(token)
        val flow = useCase.execute()
        viewModelScope.launch {
            flow.collect(GetHIDConfigurationCollector(this@GetHIDConfigurationViewModel, hidConfigurationLiveData))
        }
    }

    override fun init(arguments: Bundle) {}

}
