package net.cyritro.campusdigital.view.customview.bottombar

/**
 * Keys of the services that can have their own bottom bar entry.
 */
enum class BottomBarOtherServiceKeys(val key: String) {
    DEBTS("debts")
}
