/*
 * Holds the process-wide widget list and whether an HID widget is present. changeWidgetList
 * replaces the contents in sorted order and registers the HID widget's name with
 * HIDBackgroundNotification.
 */
package net.cyritro.campusdigital.view.utils

import net.cyritro.campusdigital.hid.presentation.notifications.HIDBackgroundNotification
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.sortByOrder

object WidgetListInstance {

    /**
     * A single shared list: callers always get this same instance, so they see later
     * replacements and can also change it.
     */
    val widgetList = ArrayList<WidgetsData>()

    /**
     * Only changeWidgetList writes this, and only to true, so a later list without the HID widget
     * leaves it true.
     */
    var hasHID: Boolean = false

    fun changeWidgetList(widgetsList: ArrayList<WidgetsData>) {
        widgetList.apply {
            clear()
            addAll(widgetsList.sortByOrder())
        }

        val hidWidgetEnabled = widgetList.firstOrNull { it.key == HID_WIDGET_KEY }

        hidWidgetEnabled?.let {
            hasHID = true
            HIDBackgroundNotification.setChannelName(it.name)
        }
    }

    fun getWidgetByKey(widgetKey: String): WidgetsData? {
        var widgetResult: WidgetsData? = null
        // The loop doesn't stop at a match, so with duplicate keys the last one wins; no match
        // gives null.
        for (widget in widgetList) {
            if (widget.key == widgetKey) {
                widgetResult = widget
            }
        }
        return widgetResult
    }

    private const val HID_WIDGET_KEY = "hid"
}
