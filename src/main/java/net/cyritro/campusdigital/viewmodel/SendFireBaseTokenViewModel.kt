/*
 * Sends a push token through its use case and reports the result on sendTokenLiveData, without
 * posting a loading state first. On success, sendToken posts the returned boolean and copies it
 * into isSend. On failure, it posts the error and then logs the error's message.
 */
package net.cyritro.campusdigital.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.SendFireBaseTokenError
import net.cyritro.campusdigital.domain.viewmodelUsecase.SendFirebaseTokenUseCase
import net.cyritro.campusdigital.view.utils.LogCat

class SendFireBaseTokenViewModel(application: Application) : AndroidViewModel(application) {

    var sendFireBaseUseCase: SendFirebaseTokenUseCase = SendFirebaseTokenUseCase(RetrofitApiUtil.getInstance())

    var sendTokenLiveData: MutableLiveData<GenericDataResult<Boolean, SendFireBaseTokenError>> =
        MutableLiveData()

    /**
     * This becomes true only when a success reports true, and an error leaves it unchanged.
     */
    var isSend = false

    fun sendToken(fireBaseToken: String) {
        sendFireBaseUseCase.sendFireBaseToken(fireBaseToken).subscribe(
            {
                isSend = it
                sendTokenLiveData.postValue(GenericDataResult.success(it))
            },
            {
                // The failure must be a SendFireBaseTokenError for this cast to succeed, and the
                // error is posted before it is logged.
                sendTokenLiveData.postValue(GenericDataResult.error(it as SendFireBaseTokenError))
                if (it.message != null) {
                    LogCat.log(LogCat.LogType.E, TAG, "Send" + "_Token_" + "Error: " + it.message)
                }
            })
    }

    companion object {
        private val TAG = SendFireBaseTokenViewModel::class.java.simpleName

        /**
         * Builds each instance with the given Application, since AndroidViewModel needs one.
         */
        fun sendFireBaseTokenFactory(application: Application): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    SendFireBaseTokenViewModel(application)
                }
            }
        }
    }

}
