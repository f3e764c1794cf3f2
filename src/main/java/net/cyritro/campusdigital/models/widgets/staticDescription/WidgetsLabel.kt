package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Label shown on a widget card: its text and colour ("#RRGGBB").
 */
data class WidgetsLabel(
    val text: String,
    val hexColor: String
)
