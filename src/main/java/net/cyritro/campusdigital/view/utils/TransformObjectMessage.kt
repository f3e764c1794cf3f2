/*
 * Converts messages from the messaging library's Message type into the app's MessageModel, one for
 * one and in the same order.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.domain.data.message.Message
import net.cyritro.campusdigital.models.MessageLegalTermsType
import net.cyritro.campusdigital.models.MessageModel

object TransformObjectMessage {

    //Internal functions

    private fun libraryMessageToMessageModel(templateMessage: Message): MessageModel {
        val notificationType = templateMessage.notification

        val messageType = templateMessage.type

        val expireDate = templateMessage.eventDate

        val sendDate = templateMessage.date

        val view = templateMessage.view

        val id = templateMessage.id

        val buttonConfig = templateMessage.buttonConfig

        // A missing refreshUrl becomes false, so the model always carries a non-null flag.
        val refreshUrl = templateMessage.refreshUrl ?: false

        val contentEmitter = MessageLegalTermsType.stringToLegalTermsType(templateMessage.contentEmitter)

        // Fields are passed to MessageModel by position, so this argument order must match its
        // constructor's parameter order.
        return MessageModel(
            notificationType,
            messageType,
            expireDate,
            sendDate,
            view,
            id,
            buttonConfig,
            refreshUrl,
            contentEmitter
        )
    }

    //External functions

    fun listLibraryMessageToListMessageModel(templateMessages: ArrayList<out Message>): ArrayList<MessageModel> {
        // Builds a new list and leaves the input unchanged; an empty input gives an empty list.
        val listMessagesModel = ArrayList<MessageModel>()

        for (i in templateMessages.indices) {
            listMessagesModel.add(libraryMessageToMessageModel(templateMessages[i]))
        }

        return listMessagesModel
    }

}
