/*
 * Callback contract for a widget list request, delivering an ArrayList of WidgetsData on success
 * or a GetWidgetsListError on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import java.util.ArrayList

import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError

interface GetWidgetsListListener {
    fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>)
    fun onGetWidgetListFailure(error: GetWidgetsListError)
}
