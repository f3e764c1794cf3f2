package net.cyritro.campusdigital.models.widgets.mapper

import net.cyritro.campusdigital.models.widgets.web.WidgetWebErrorWithKey
import net.cyritro.campusdigitalservices.domain.error.GetWidgetWebError

/**
 * Ties the error of a web widget request (a GetWidgetWebError) to the widget's key.
 */
object WidgetWebErrorMapper {
    fun toWidgetWebErrorWithKey(error: Throwable, widgetKey: String): WidgetWebErrorWithKey =
        WidgetWebErrorWithKey(error as GetWidgetWebError, widgetKey)
}
