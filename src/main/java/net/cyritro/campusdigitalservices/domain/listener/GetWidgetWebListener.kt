/*
 * Callback contract for a widget web request, delivering the WidgetWebData response on success or
 * a GetWidgetWebError on failure.
 */
package net.cyritro.campusdigitalservices.domain.listener

import net.cyritro.campusdigitalservices.data.response.WidgetWebData
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

interface GetWidgetWebListener {
    fun onGetWidgetWebSuccess(widgetWeb: WidgetWebData)
    fun onGetWidgetWebFailure(error: GetWidgetWebError)
}
