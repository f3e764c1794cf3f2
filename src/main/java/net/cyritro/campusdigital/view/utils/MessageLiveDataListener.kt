/*
 * Single callback through which MessageObserver delivers a MessagesDataResponse to listeners.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.models.MessagesDataResponse

interface MessageLiveDataListener {
    fun onGetMessageListSuccess(messagesDataResponse: MessagesDataResponse)
}
