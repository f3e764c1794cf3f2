/*
 * Fetches a single-use URL for a notification, a banner or a thank-you page and passes the result
 * to the listener given at construction. Each request method registers this controller on a use
 * case before it starts the request, so the callbacks below receive the outcome. The controller
 * implements the same listener interface it forwards to.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.domain.usecase.GetSingleUseUrlUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetSingleUseUrlController(
    private val listener: GetSingleUseUrlListener,
    private val useCase: GetSingleUseUrlUseCase
) : GetSingleUseUrlListener {

    /**
     * The argument named listener is a use case and hides the property. This controller registers
     * itself on that argument, or on its own use case when the argument is null.
     */
    fun getSingleUseUrlNotification(listener: GetSingleUseUrlUseCase? = null, identifier: String) {
        (listener ?: useCase).registerListener(this)
        // The request always goes through the constructor's use case, whichever one this
        // controller was registered on. The token is read from CampusDigitalServices at the moment
        // of the call.
        useCase.getSingleUseUrlNotification(CampusDigitalServices.cyritroToken, identifier)
    }

    fun getSingleUseUrlBanner(listener: GetSingleUseUrlUseCase? = null, identifier: String) {
        (listener ?: useCase).registerListener(this)
        useCase.getSingleUseUrlBanner(CampusDigitalServices.cyritroToken, identifier)
    }

    fun getSingleUseUrlThankYouPage(listener: GetSingleUseUrlUseCase? = null, identifier: String) {
        (listener ?: useCase).registerListener(this)
        useCase.getSingleUseUrlThankYouPage(CampusDigitalServices.cyritroToken, identifier)
    }

    override fun onGetSingleUrlSuccess(url: String) {
        listener.onGetSingleUrlSuccess(url)
    }

    override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
        listener.onGetSingleUrlFailure(error)
    }
}
