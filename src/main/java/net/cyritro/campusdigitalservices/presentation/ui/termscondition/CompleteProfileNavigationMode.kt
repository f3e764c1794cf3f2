package net.cyritro.campusdigitalservices.presentation.ui.termscondition

/**
 * Where the complete-profile screen leads when it is done.
 */
enum class CompleteProfileNavigationMode {
    CLOSE_TERMS_CONDITION_CONTAINER,
    NAVIGATE_TO_OPEN_WEB_VIEW,
    NAVIGATE_TO_END_PROFILE
}
