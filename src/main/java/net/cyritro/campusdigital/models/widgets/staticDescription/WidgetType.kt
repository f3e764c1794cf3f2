package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Values of WidgetsData.type: data widgets are filled by the app, web widgets by widgets/web.
 */
enum class WidgetType(val type: String) {
    DATA("data"),
    WEB("web")
}
