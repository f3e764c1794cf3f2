package net.cyritro.campusdigital.models.widgets.web

import net.cyritro.campusdigitalservices.data.response.WidgetWebData

/**
 * The data of one web widget with its key; without data when its request failed.
 */
data class WidgetWebDataWithKey(
    val webKey: String,
    val widgetWebData: WidgetWebData? = null
)

/**
 * The entry of the widget with this key, or null while it has none.
 */
fun findWidgetWebDataWithKey(list: List<WidgetWebDataWithKey>, webKey: String): WidgetWebDataWithKey? =
    list.firstOrNull { it.webKey == webKey }
