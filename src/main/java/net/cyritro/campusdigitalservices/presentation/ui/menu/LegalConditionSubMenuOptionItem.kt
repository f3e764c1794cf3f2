package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * The legal documents that the legal conditions menu opens.
 */
enum class LegalConditionSubMenuOptionItem : MenuOptionSelected {
    LEGAL_NOTICE,
    PRIVACY_POLICY
}
