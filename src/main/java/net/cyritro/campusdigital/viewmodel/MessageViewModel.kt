/*
 * Loads the message lists and marks single messages as viewed, reporting each request as loading,
 * success or error through its own LiveData. getMessage converts the use case response into a
 * cached MessagesDataResponse and posts that cached object, so getMessageDataResponse works only
 * after a successful load. sendMessageViewed follows the same loading, success and error sequence
 * and also stores its boolean outcome in messageViewIsSend.
 */
package net.cyritro.campusdigital.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import io.reactivex.disposables.CompositeDisposable
import net.cyritro.campusdigital.domain.RetrofitApiUtil
import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.data.message.GetMessagesDataResponse
import net.cyritro.campusdigital.domain.viewmodelUsecase.GetMessageUseCase
import net.cyritro.campusdigital.domain.viewmodelUsecase.SendMessageViewedUseCase
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.utils.LogCat
import net.cyritro.campusdigital.view.utils.TransformObjectMessage
import net.cyritro.campusdigitalservices.viewmodel.GetUserSantanderBenefitsViewModel
import retrofit2.Retrofit

/**
 * The constructor's Retrofit goes only to the base class, while requests here go through the
 * shared RetrofitApiUtil instance.
 */
class MessageViewModel(retrofit: Retrofit) : GetUserSantanderBenefitsViewModel(retrofit) {

    private val api: RetrofitApiUtil = RetrofitApiUtil.getInstance()

    var messageUseCase: GetMessageUseCase = GetMessageUseCase(api)
    var sendMessageViewedUseCase: SendMessageViewedUseCase = SendMessageViewedUseCase(api)
    var sendMessageViewedLiveData: MutableLiveData<GenericDataResult<Boolean, MarkAsViewedError>> =
        MutableLiveData()
    var messageLiveData =
        MutableLiveData<GenericDataResult<MessagesDataResponse, GetMessagesError>>()

    /**
     * Holds the last mark-as-viewed result: the boolean from a success, or false after any error.
     */
    var messageViewIsSend = false

    /**
     * This stays unset until the first successful getMessage, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var messagesDataResponse: MessagesDataResponse

    private val messageDisposables = CompositeDisposable()

    fun getMessage() {
        messageLiveData.postValue(GenericDataResult.loading())

        messageDisposables.add(messageUseCase.getMessage()
            .subscribe({ message: GetMessagesDataResponse ->
                transformMessageToMessageModel(message)
                // This relies on the line above having just replaced the cached field, so each
                // success carries the newest conversion.
                messageLiveData.postValue(GenericDataResult.success(messagesDataResponse))
            }) { throwable: Throwable ->
                if (throwable.message != null) {
                    LogCat.log(LogCat.LogType.E, TAG, "Message" + "_ERROR: " + throwable.message)
                }
                // Every failure is expected to be a GetMessagesError, and any other Throwable
                // makes this cast throw ClassCastException.
                messageLiveData.postValue(GenericDataResult.error(throwable as GetMessagesError))
            })
    }

    /**
     * Both source lists go through the same transformer, entity messages first, and any earlier
     * cached result is overwritten.
     */
    private fun transformMessageToMessageModel(message: GetMessagesDataResponse) {
        messagesDataResponse = MessagesDataResponse(
            TransformObjectMessage.listLibraryMessageToListMessageModel(message.entityMessages),
            TransformObjectMessage.listLibraryMessageToListMessageModel(message.santanderMessages)
        )
    }

    fun getMessageDataResponse(): MessagesDataResponse{
        return messagesDataResponse
    }

    fun sendMessageViewed(messageId: String) {
        sendMessageViewedLiveData.postValue(GenericDataResult.loading())

        sendMessageViewedUseCase.sendMessageViewed(messageId).subscribe({

            // A success that carries false is still posted as success, so observers must read the
            // value and not just the state.
            messageViewIsSend = it
            sendMessageViewedLiveData.postValue(GenericDataResult.success(it))
        }) { t: Throwable ->
            messageViewIsSend = false
            if (t.message != null) {
                LogCat.log(LogCat.LogType.E, TAG, "SendMessageViewed" + "_ERROR: " + t.message)
            }
            // As in getMessage, the failure must be a MarkAsViewedError for this cast to succeed.
            sendMessageViewedLiveData.postValue(GenericDataResult.error(t as MarkAsViewedError))
        }
    }

    override fun onCleared() {
        // Clearing disposes the held getMessage subscription, so its callbacks stop posting after
        // the view model ends.
        messageDisposables.clear()
        super.onCleared()
    }

    override fun getSimpleClassName(): String = "MessageViewModel"

    companion object {
        const val GET_MESSAGE_KEY = "getMessage"
        const val SEND_MESSAGE_VIEWED_KEY = "sendMessageViewed"
        private val TAG = MessageViewModel::class.java.simpleName
        fun getMessageViewModelFactory(retrofit: Retrofit): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    MessageViewModel(retrofit)
                }
            }
        }
    }

}
