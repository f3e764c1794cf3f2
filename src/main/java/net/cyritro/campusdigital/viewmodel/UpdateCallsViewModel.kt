/*
 * Holds boolean LiveData flags that callers set to request navigation home or refreshes of the
 * widget list, debts and messages, and resets all of them together.
 */
package net.cyritro.campusdigital.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class UpdateCallsViewModel : ViewModel() {

    val isNavigationToHome: MutableLiveData<Boolean> = MutableLiveData()
    val updateWidgetsList = MutableLiveData<Boolean>()
    val needUpdateWidgetsDebts: MutableLiveData<Boolean> = MutableLiveData()
    val needUpdateMessage: MutableLiveData<Boolean> = MutableLiveData()

    fun navigationToHome() {
        isNavigationToHome.value = (true)
    }

    fun needUpdateWidgetsList(){
        updateWidgetsList.value = (true)
    }

    fun needUpdateWidgetsDebts(){
        needUpdateWidgetsDebts.value = (true)
    }

    /**
     * Unlike the other setters, this sets false by default, and callers pass true to flag a new
     * call.
     */
    fun needUpdateMessageList(withNewCall: Boolean = false){
        needUpdateMessage.value = (withNewCall)
    }

    /**
     * Uses postValue rather than the setters' setValue, so it can run off the main thread, and the
     * resets arrive asynchronously.
     */
    fun clearData(){
        isNavigationToHome.postValue(false)
        needUpdateWidgetsDebts.postValue(false)
        needUpdateMessage.postValue(false)
        updateWidgetsList.postValue(false)
    }

    companion object{
        var updateCallsViewModel: UpdateCallsViewModel? = null
    }
}
