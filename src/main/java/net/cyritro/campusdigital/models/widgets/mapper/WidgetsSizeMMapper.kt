/*
 * Builds the size-M card model from three kinds of widget data. Debts and HID data map field for
 * field and leave titleWidgetName null. Web data takes its title, badge, description, status and
 * icon from its details block, and rebuilds its label. In all three cases the icon is reduced to
 * its default URL string.
 */
package net.cyritro.campusdigital.models.widgets.mapper

import android.app.Activity
import net.cyritro.campusdigital.models.widgets.WidgetSizeMModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigitalservices.data.response.WidgetWebData

/**
 * Turns each widget data type into the medium-size model, keeping the caller's underTitleName.
 * Null input gives null.
 */
object WidgetsSizeMMapper {

    fun widgetDebtsToWidgetSizeMModel(
        activity: Activity?,
        widgetDebtsData: WidgetsDebtsData?,
        underTitleName: String
    ): WidgetSizeMModel? {
        // run makes the data object the receiver, so numberBadge, description and the other
        // unqualified names read from widgetDebtsData; a null input skips the block and the method
        // returns null.
        return widgetDebtsData?.run {
            WidgetSizeMModel(
                titleUnderName = underTitleName,
                titleWidgetName = null,
                numberBadge = numberBadge,
                widgetsLabel = widgetsLabel,
                description = description,
                statusHexColor = statusHexColor,
                iconUrl = iconUrl.default
            )
        }
    }

    fun widgetHidToWidgetSizeMModel(
        activity: Activity?,
        widgetHidData: WidgetsHidData?,
        underTitleName: String
    ): WidgetSizeMModel? {
        return widgetHidData?.run {
            WidgetSizeMModel(
                titleUnderName = underTitleName,
                titleWidgetName = null,
                numberBadge = numberBadge,
                widgetsLabel = widgetsLabel,
                description = description,
                statusHexColor = statusHexColor,
                iconUrl = iconUrl.default
            )
        }
    }

    fun widgetWebToWidgetSizeMModel(
        activity: Activity?,
        widgetWebData: WidgetWebData?,
        underTitleName: String
    ): WidgetSizeMModel? {
        // Only this mapping fills titleWidgetName, from details.title, so a web card is the only
        // size-M card with a widget name.
        return widgetWebData?.run {
            // A web Label's nullable color becomes an empty string through orEmpty, because
            // WidgetsLabel.hexColor cannot be null; a null label stays a null widgetsLabel.
            WidgetSizeMModel(
                titleUnderName = underTitleName,
                titleWidgetName = details.title,
                numberBadge = details.badge,
                widgetsLabel = label?.let { WidgetsLabel(text = it.text, hexColor = it.color.orEmpty()) },
                description = details.description,
                statusHexColor = details.status,
                iconUrl = details.icon.default
            )
        }
    }
}
