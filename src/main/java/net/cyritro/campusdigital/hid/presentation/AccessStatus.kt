package net.cyritro.campusdigital.hid.presentation

/**
 * HID access state; stored by its name (toString), which is what the screens compare.
 */
enum class AccessStatus {
    ACTIVE,
    INACTIVE,
    PAUSED,
    ACTIVATING
}
