package net.cyritro.campusdigital.models.widgets.staticDescription

/**
 * Keys of the widgets the app draws from its own data (WidgetsData.key).
 */
enum class WidgetsKeys(val key: String) {
    CREDENTIAL("credential"),
    DEBTS("debts"),
    HID("hid")
}
