/*
 * Requests a single-use URL from the endpoint for one of three targets (notification, banner or
 * thank-you page) and broadcasts the outcome to the observers registered through BaseObservable.
 * Each request method hands the endpoint an anonymous callback that loops over the shared
 * listeners. On success it delivers the URL string, and on failure it delivers the error object.
 * All three methods report through the same two listener methods, so an observer that fires more
 * than one kind of request cannot tell from the callback which request a result belongs to.
 */
package net.cyritro.campusdigitalservices.domain.usecase

import net.cyritro.campusdigitalservices.domain.endpoint.GetSingleUseUrlEndpoint
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.utils.BaseObservable

class GetSingleUseUrlUseCase(private val endpoint: GetSingleUseUrlEndpoint?) : BaseObservable<GetSingleUseUrlListener>() {

    /**
     * With a null endpoint the safe call skips the request and no listener is ever notified, and
     * the same holds for the banner and thank-you page methods.
     */
    fun getSingleUseUrlNotification(token: String, identifier: String) {
        endpoint?.getSingleUseUrlNotification(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (listener in listeners) {
                    listener.onGetSingleUrlSuccess(url)
                }
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (listener in listeners) {
                    listener.onGetSingleUrlFailure(error)
                }
            }
        })
    }

    /**
     * Uses the same fan-out to every listener as the notification request; only the endpoint
     * method called differs.
     */
    fun getSingleUseUrlBanner(token: String, identifier: String) {
        endpoint?.getSingleUseUrlBanner(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (listener in listeners) {
                    listener.onGetSingleUrlSuccess(url)
                }
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (listener in listeners) {
                    listener.onGetSingleUrlFailure(error)
                }
            }
        })
    }

    fun getSingleUseUrlThankYouPage(token: String, identifier: String) {
        endpoint?.getSingleUseUrlThankYouPage(token, identifier, object : GetSingleUseUrlEndpoint.Listener {
            override fun onGetSingleUrlSuccess(url: String) {
                for (listener in listeners)
                    listener.onGetSingleUrlSuccess(url)
            }

            override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                for (listener in listeners)
                    listener.onGetSingleUrlFailure(error)
            }
        })
    }

}
