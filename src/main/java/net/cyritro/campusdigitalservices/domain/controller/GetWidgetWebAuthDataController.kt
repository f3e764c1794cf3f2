/*
 * Loads web authentication data for the widget identified by webKey and passes it to the listener
 * given at construction. getWidgetWebAuthData registers this controller on the use case, then
 * starts the request with the current token, the web key and the optional self-hosted query
 * parameter.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.WebAuthData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebAuthDataError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebAuthDataListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebAuthDataUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebAuthDataController(
    private val useCase: GetWidgetWebAuthDataUseCase,
    private val webKey: String,
    private val listener: GetWidgetWebAuthDataListener
) : GetWidgetWebAuthDataUseCase.Listener {

    fun getWidgetWebAuthData(queryParamSelfHosted: String?) {
        useCase.registerListener(this)
        useCase.getWidgetWebAuthData(
            CampusDigitalServices.cyritroToken,
            webKey,
            queryParamSelfHosted
        )
    }

    override fun onGetWidgetWebAuthDataSuccess(webAuthData: WebAuthData?) {
        // A success that carries null data is dropped, so the listener gets neither a success call
        // nor a failure call.
        webAuthData?.let { widgetWebAuthData ->
            listener.onGetWidgetWebAuthDataSuccess(widgetWebAuthData)
        }
    }

    override fun onGetWidgetWebAuthDataFailure(getWebAuthDataError: GetWidgetWebAuthDataError) {
        listener.onGetWidgetWebAuthDataFailure(getWebAuthDataError)
    }
}
