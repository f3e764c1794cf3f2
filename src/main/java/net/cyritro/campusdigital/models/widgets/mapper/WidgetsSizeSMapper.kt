/*
 * Converts debts, hid and web widget data into a WidgetSizeSModel for a small tile, passing
 * underTitleName through unchanged. Each converter returns null when its input is null, and
 * otherwise copies the badge count, label and default icon URL.
 */
package net.cyritro.campusdigital.models.widgets.mapper

import android.app.Activity
import net.cyritro.campusdigital.models.widgets.WidgetSizeSModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel
import net.cyritro.campusdigitalservices.data.response.WidgetWebData

object WidgetsSizeSMapper {

    fun widgetDebtsToWidgetSizeSModel (
        activity: Activity?,
        widgetDebtsData: WidgetsDebtsData?,
        underTitleName: String
    ): WidgetSizeSModel? {

        // Inside run the data is the receiver, so a null input short-circuits to null instead of
        // building a model.
        return widgetDebtsData?.run {
            WidgetSizeSModel(
                numberBadge = numberBadge,
                urlIcon = iconUrl.default,
                label = widgetsLabel,
                underTitleName = underTitleName
            )
        }
    }

    fun widgetHidToWidgetSizeSModel (
        widgetHidData: WidgetsHidData?,
        underTitleName: String
    ): WidgetSizeSModel? {

        return widgetHidData?.run {
            WidgetSizeSModel(
                numberBadge = numberBadge,
                urlIcon = iconUrl.default,
                label = widgetsLabel,
                underTitleName = underTitleName
            )
        }
    }

    fun widgetWebToWidgetSizeSModel(
        activity: Activity?,
        widgetWebData: WidgetWebData?,
        underTitleName: String
    ): WidgetSizeSModel? {

        return widgetWebData?.run {
            // A null color becomes an empty string so WidgetsLabel gets a non-null hexColor; a
            // missing label stays null.
            val label = label?.run {
                WidgetsLabel(
                    text = text,
                    hexColor = color.orEmpty()
                )
            }

            // Badge and icon come from the nested details object, unlike the debts and hid paths.
            WidgetSizeSModel(
                numberBadge = details.badge,
                urlIcon = details.icon.default,
                label = label,
                underTitleName = underTitleName
            )
        }
    }
}
