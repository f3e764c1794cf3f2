/*
 * Fetches the widget list with the current token and orders it with sortByOrder. It then passes
 * the ordered list to the listener given at construction and saves it through WidgetListManager,
 * using the held Context.
 */
package net.cyritro.campusdigitalservices.domain.controller

import android.content.Context

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.data.sortByOrder
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

class GetWidgetsListController(
    private val useCase: GetWidgetsListUseCase,
    private val listener: GetWidgetsListListener,
    private val context: Context
) : GetWidgetsListUseCase.Listener {

    fun getWidgetsList(listener: GetWidgetsListUseCase.Listener? = null) {
        // A listener argument is registered instead of this controller, so results delivered to it
        // skip the sorting and saving below.
        useCase.registerListener(listener ?: this)
        useCase.getWidgetList(CampusDigitalServices.cyritroToken)
    }

    override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>?) {
        val orderedWidgetList: ArrayList<WidgetsData> = widgetList.sortByOrder()
        listener.onGetWidgetListSuccess(orderedWidgetList)
        // Saving happens after the listener call, so the listener already holds the ordered list
        // before it is stored.
        WidgetListManager.saveWidgetListToSharedPre(context, orderedWidgetList)
    }

    override fun onGetWidgetListFailure(error: GetWidgetsListError) {
        listener.onGetWidgetListFailure(error)
    }
}
