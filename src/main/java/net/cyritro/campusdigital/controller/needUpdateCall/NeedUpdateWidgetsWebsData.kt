package net.cyritro.campusdigital.controller.needUpdateCall

/**
 * Whether the web widget with this key must be fetched again.
 */
data class NeedUpdateWidgetsWebsData(
    val widgetKey: String,
    var needUpdate: Boolean = true
)

fun haveThisWidgetData(list: List<NeedUpdateWidgetsWebsData>, widgetKey: String): Boolean =
    list.any { it.widgetKey == widgetKey }

fun isNeedUpdate(list: List<NeedUpdateWidgetsWebsData>, widgetKey: String): Boolean =
    list.any { it.widgetKey == widgetKey && it.needUpdate }

fun setIfNeedUpdate(list: List<NeedUpdateWidgetsWebsData>, widgetKey: String, needUpdate: Boolean) {
    list.filter { it.widgetKey == widgetKey }.forEach { it.needUpdate = needUpdate }
}
