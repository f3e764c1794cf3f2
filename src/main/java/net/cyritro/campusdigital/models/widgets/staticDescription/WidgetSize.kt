/*
 * Single-letter size codes for small and medium widgets.
 */
package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Values of WidgetsData.size.
 */
object WidgetSize {
    const val widgetSizeSmall = "S"
    const val widgetSizeMedium = "M"
}
