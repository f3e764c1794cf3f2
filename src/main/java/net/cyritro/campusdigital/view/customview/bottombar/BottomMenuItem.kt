package net.cyritro.campusdigital.view.customview.bottombar

import android.content.Context
import android.graphics.drawable.Drawable

/**
 * One entry of the bottom bar, built step by step. Its icon is a resource (iconRes, -1 when unset),
 * a drawable, or else an address loaded later (urlIcon).
 */
class BottomMenuItem(private val context: Context) {
    private var titleText: CharSequence = ""
    private var icon: Int = -1
    private var index: Int = 0
    private var name: BottomNavigationNames = BottomNavigationNames.HOME

    val title: CharSequence get() = titleText
    val iconRes: Int get() = icon
    val drawable: Drawable? = null
    val urlIcon: String = ""
    val positionIndex: Int get() = index
    val bottomBarName: BottomNavigationNames get() = name
    val menuKeyName: String = ""

    fun setTitle(titleRes: Int) = apply { titleText = context.getString(titleRes) }
    fun setIcon(iconRes: Int) = apply { icon = iconRes }
    fun setPositionIndex(positionIndex: Int) = apply { index = positionIndex }
    fun setBottomBarName(bottomBarName: BottomNavigationNames) = apply { name = bottomBarName }
    fun build(): BottomMenuItem = this
}
