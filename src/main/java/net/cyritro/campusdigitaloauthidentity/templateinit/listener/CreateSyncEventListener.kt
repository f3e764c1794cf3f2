/*
 * Callback pair for creating a sync event, reporting the new event id as a string or a
 * CreateSyncEventError.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit.listener

import net.cyritro.campusdigitaloauthidentity.data.error.CreateSyncEventError

interface CreateSyncEventListener {
    fun onSuccess(eventId: String)
    fun onFailure(error: CreateSyncEventError)

    companion object {
        // Wraps two lambdas in an anonymous listener so callers can pass closures; each override
        // forwards its argument unchanged to the matching lambda.
        fun createSyncEventListenerBuild(
            onSuccess: (String) -> Unit,
            onFailure: (CreateSyncEventError) -> Unit
        ): CreateSyncEventListener = object : CreateSyncEventListener {
            override fun onSuccess(eventId: String) {
                onSuccess.invoke(eventId)
            }

            override fun onFailure(error: CreateSyncEventError) {
                onFailure.invoke(error)
            }
        }
    }
}
