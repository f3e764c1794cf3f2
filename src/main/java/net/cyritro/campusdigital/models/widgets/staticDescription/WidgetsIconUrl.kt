package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Icon address of a widget.
 */
data class WidgetsIconUrl(
    val default: String
)
