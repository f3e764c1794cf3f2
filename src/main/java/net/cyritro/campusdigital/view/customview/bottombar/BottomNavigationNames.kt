package net.cyritro.campusdigital.view.customview.bottombar

import net.cyritro.campusdigital.R

/**
 * The bottom bar's entries, each with the menu item id it is added under.
 */
enum class BottomNavigationNames(val itemId: Int) {
    HOME(R.id.bottomBarHome),
    MESSAGES(R.id.bottomBarMessage),
    MENU(R.id.bottomBarMenu),
    OTHER_SERVICE(R.id.bottomBarOtherService)
}
