package net.cyritro.campusdigitalservices.presentation.ui.menu

/**
 * An option of a settings list (MenuOptionSettingItem or LegalConditionSubMenuOptionItem).
 */
interface MenuOptionSelected
