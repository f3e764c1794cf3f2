/*
 * Loads the web data of the widget named by widgetKey and passes it to the listener given at
 * construction. It first registers this controller on the use case so that the callbacks below
 * receive the result.
 */
package net.cyritro.campusdigitalservices.domain.controller

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetWebListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetWebUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetWebController(
    private val useCase: GetWidgetWebUseCase,
    private val widgetKey: String,
    private val listener: GetWidgetWebListener
) : GetWidgetWebUseCase.Listener {

    fun getWidgetWeb() {
        useCase.registerListener(this)
        CampusDigitalServices.cyritroToken.let { localToken ->
            useCase.getWidgetWeb(localToken, widgetKey)
        }
    }

    override fun onGetWidgetWebSuccess(widgetWebData: WidgetWebData?) {
        // Copies the requested key into the response's webKey. Nothing is set when the data or its
        // details are null.
        widgetWebData?.details?.webKey = widgetKey
        listener.onGetWidgetWebSuccess(widgetWebData!!)
    }

    override fun onGetWidgetWebFailure(error: GetWidgetWebError) {
        listener.onGetWidgetWebFailure(error)
    }
}
