package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * The options of the benefits settings menu.
 */
enum class MenuOptionSettingItem : MenuOptionSelected {
    MY_PROFILE,
    LEGAL_CONDITIONS,
    HELP_AND_ASSISTANCE,
    MANAGE_COMMUNICATIONS,
    CANCEL_BENEFITS
}
