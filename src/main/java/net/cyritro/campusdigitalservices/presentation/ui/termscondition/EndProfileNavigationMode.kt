package net.cyritro.campusdigitalservices.presentation.ui.termscondition

/**
 * Where the thank-you page leads when it is closed.
 */
enum class EndProfileNavigationMode {
    CLOSE_TERMS_CONDITION_CONTAINER,
    NAVIGATE_TO_OPEN_WEB_VIEW,
    NAVIGATE_TO_SETTING_SELECTION
}
