/*
 * Holds what a small widget tile shows; WidgetsSizeSMapper copies its badge, label and default
 * icon URL.
 */
package net.cyritro.campusdigital.models.widgets.hid

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsIconUrl
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

data class WidgetsHidData(
    val widgetsLabel: WidgetsLabel?,
    val iconUrl: WidgetsIconUrl,
    val description: String?,
    val statusHexColor: String?,
    val numberBadge: Int
)
