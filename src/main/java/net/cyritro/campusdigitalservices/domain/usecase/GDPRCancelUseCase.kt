/*
 * Turns a leaving reason into a GDPR cancellation request, sends it through the endpoint, and fans
 * the endpoint's success or failure out to every current listener. The endpoint reports back
 * through an anonymous listener whose callbacks call notifySuccess or notifyFailure.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentBody
import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import net.cyritro.campusdigitalservices.domain.endpoint.GDPRCancelEndpoint
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GDPRCancelUseCase(private val gdprCancelEndpoint: GDPRCancelEndpoint?) : BaseObservable<GDPRCancelUseCase.Listener>() {

    fun gdprCancel(token :String, reasonOfLeaving: String) {
        // The reason is wrapped twice: first in CancelDataAssignmentBody, then in the
        // CancelDataAssignmentRequest that the endpoint sends.
        val request = CancelDataAssignmentRequest(CancelDataAssignmentBody(reasonOfLeaving))
        // A null endpoint means nothing is sent and no listener hears back.
        gdprCancelEndpoint?.gdprCancel(token, request, object: GDPRCancelEndpoint.Listener {
            override fun onGDPRCancelSuccess() {
                notifySuccess()
            }

            override fun onGDPRCancelFailure(error: GDPRCancelError) {
                notifyFailure(error)
            }
        })
    }

    private fun notifyFailure(error: GDPRCancelError) {
        for (listener in listeners) {
            listener.onGDPRCancelFailure(error)
        }
    }

    private fun notifySuccess() {
        for (listener in listeners) {
            listener.onGDPRCancelSuccess()
        }
    }

    interface Listener {
        fun onGDPRCancelSuccess()
        fun onGDPRCancelFailure(error: GDPRCancelError)
    }
}
