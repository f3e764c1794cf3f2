package net.cyritro.campusdigital.view.fragment.menu

/**
 * Tap on a menu entry, given by its text.
 */
interface OnClickListener {
    fun onClick(menuName: String)
}
