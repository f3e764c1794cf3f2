/*
 * Process-wide registry, reached through INSTANCE, that keeps at most one MessageLiveDataListener
 * per key and pushes each MessagesDataResponse to every registered listener.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.models.MessagesDataResponse

class MessageObserver private constructor() {

    companion object {
        val INSTANCE = MessageObserver()
    }

    private val messageObserverMap: HashMap<String, MessageLiveDataListener> = HashMap()

    fun addMessageObserver(key: String, listener: MessageLiveDataListener) {
        // Registering under an existing key replaces the earlier listener.
        messageObserverMap[key] = listener
    }

    fun removeMessageObserver(key: String) {
        messageObserverMap.remove(key)
    }

    fun notifyAllMessageObserver(messagesDataResponse: MessagesDataResponse) {
        // HashMap iteration order is unspecified, so listeners are called in no fixed order.
        messageObserverMap.forEach {
            it.value.onGetMessageListSuccess(messagesDataResponse)
        }
    }
}
