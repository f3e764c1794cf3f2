/*
 * Callbacks for fetching messages: a GetMessagesResponse on success, a GetMessagesError on
 * failure.
 */
package net.cyritro.campusdigital.domain.listeners

import net.cyritro.campusdigital.domain.data.error.GetMessagesError
import net.cyritro.campusdigital.domain.data.message.GetMessagesResponse

interface GetMessagesListener {
    fun onGetMessagesSuccess(response: GetMessagesResponse)
    fun onGetMessagesFailure(error: GetMessagesError)
}
