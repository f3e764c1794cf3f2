/*
 * Holds the latest messages response and serves entity, Santander or combined message lists, each
 * sorted newest first by the value from DateUtil.dateSendTimeToLong. Code outside sets
 * isOnMessageError, and a new response clears it. Together with the response, that flag tells
 * whether loading has finished.
 */
package net.cyritro.campusdigital.controller

import net.cyritro.campusdigital.models.MessageModel
import net.cyritro.campusdigital.models.MessagesDataResponse
import net.cyritro.campusdigital.view.utils.DateUtil

class MessageController(private var messagesDataResponse: MessagesDataResponse?) {
    var isOnMessageError = false

    /**
     * For example, before any load both are unset and this is false; a response or a flagged error
     * makes it true.
     */
    val isArrivingMessages get() = messagesDataResponse != null || isOnMessageError


    fun updateMessageDataResponse(messagesDataResponse: MessagesDataResponse) {
        isOnMessageError = false
        this.messagesDataResponse = messagesDataResponse
    }

    /**
     * A list of zero or one item is returned without sorting, and a null response yields a new
     * empty list.
     */
    fun getOnlyEntityMessages(): ArrayList<MessageModel> {
        val entityMessageModelList: ArrayList<MessageModel> =
            (messagesDataResponse?.entityMessages ?: ArrayList<MessageModel>())

        if (entityMessageModelList.size > 1) {
            entityMessageModelList.sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
        }
        return entityMessageModelList
    }

    fun getOnlySantanderMessages(): ArrayList<MessageModel> {
        val santanderMessagesModelList =
            (messagesDataResponse?.santanderMessages ?: ArrayList<MessageModel>())

         if (santanderMessagesModelList.size > 1) {
             santanderMessagesModelList.sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
         }
        return santanderMessagesModelList
    }

    /**
     * Entity messages come first, then Santander messages, in a new list, and the sort then orders
     * both sources together.
     */
    fun getAllMessages(): ArrayList<MessageModel> {
        val allMessages: ArrayList<MessageModel> = arrayListOf()
        messagesDataResponse?.let {
            allMessages.addAll(it.entityMessages)
            allMessages.addAll(it.santanderMessages)
        }
        if (allMessages.size > 1) {
            allMessages.sortByDescending { DateUtil.dateSendTimeToLong(it.date) }
        }
        return allMessages
    }

    /**
     * Recomputed on every read by rebuilding and sorting the combined list; for example, three
     * messages with view false, true and false give 2.
     */
    val allMessageNotViewNumber: Int get() {
        val allMessages = getAllMessages()
        var total = 0

        allMessages.forEach { messageModel ->
            if (!messageModel.view) {
                total += 1
            }
        }

        return total
    }

}
