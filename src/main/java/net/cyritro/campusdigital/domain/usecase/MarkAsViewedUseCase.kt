/*
 * Forwards a mark-as-viewed request for one item to the endpoint and relays its single success or
 * failure to every listener in the set kept by BaseObservable. Listeners must be registered before
 * marAsViewed is called, or they miss the result.
 */
package net.cyritro.campusdigital.domain.usecase

import net.cyritro.campusdigital.domain.data.error.MarkAsViewedError
import net.cyritro.campusdigital.domain.endpoint.MarkAsViewedEndpoint
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

open class MarkAsViewedUseCase(private val endpoint: MarkAsViewedEndpoint?) : BaseObservable<MarkAsViewedUseCase.Listener>() {
    interface Listener {
        fun onMarkAsViewedSuccess()
        fun onMarkAsViewedFailure(error: MarkAsViewedError)
    }

    /**
     * If the endpoint is null, the call does nothing and no listener is notified.
     */
    open fun marAsViewed(token: String, id: String) {
        endpoint?.marAsViewed(token, id, object : MarkAsViewedEndpoint.Listener {
            override fun onMarkAsViewedSuccess() {
                notifySuccess()
            }

            override fun onMarkAsViewedFailure(error: MarkAsViewedError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: MarkAsViewedError) {
        listeners.forEach {
            it.onMarkAsViewedFailure(error)
        }
    }

    private fun notifySuccess() {
        listeners.forEach {
            it.onMarkAsViewedSuccess()
        }
    }

}
