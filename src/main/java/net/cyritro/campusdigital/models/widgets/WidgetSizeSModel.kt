package net.cyritro.campusdigital.models.widgets

import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsLabel

/**
 * What a size-S card shows.
 */
data class WidgetSizeSModel(
    val numberBadge: Int,
    val urlIcon: String,
    val label: WidgetsLabel?,
    val underTitleName: String
)
