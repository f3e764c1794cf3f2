package net.cyritro.campusdigital.models.widgets

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

/**
 * What a size-M card shows: the widget's name under the title, the title, badge, label,
 * description with its status colour, and the icon.
 */
data class WidgetSizeMModel(
    val titleUnderName: String,
    val titleWidgetName: String?,
    val numberBadge: Int,
    val widgetsLabel: WidgetsLabel?,
    val description: String?,
    val statusHexColor: String?,
    val iconUrl: String?
)
