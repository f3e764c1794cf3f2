package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.hid.presentation.notifications.HIDBackgroundNotification
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.sortByOrder

object WidgetListInstance {

    /**
     * A single shared list. getWidgetList returns this same instance, so callers see later
     * replacements and can also change it.
     */
    private val widgetList = ArrayList<WidgetsData>()

    var hasHID: Boolean = false

    fun getWidgetList(): ArrayList<WidgetsData> {
        return widgetList
    }

    /**
     * Replaces the contents in place, sorted by order, keeping the same list object.
     */
    fun changeWidgetList(widgetsList: ArrayList<WidgetsData>) {
        widgetList.apply {
            clear()
            addAll(sortByOrder(widgetsList))
        }

        val hidWidgetEnabled = widgetList.firstOrNull { it.key == HID_WIDGET_KEY }

        // hasHID is only ever set to true. A later list without the HID widget leaves it true and
        // leaves the channel name unchanged.
        hidWidgetEnabled?.let {
            hasHID = true
            HIDBackgroundNotification.channelName = it.name
        }
    }

    /**
     * Returns the last widget with the given key in sorted order, or null when no widget matches.
     */
    fun getWidgetByKey(widgetKey: String): WidgetsData? {
        var widgetResult: WidgetsData? = null
        for (widget in getWidgetList()) {
            if (widget.key == widgetKey) {
                widgetResult = widget
            }
        }
        return widgetResult
    }

    private const val HID_WIDGET_KEY = "hid"
}
