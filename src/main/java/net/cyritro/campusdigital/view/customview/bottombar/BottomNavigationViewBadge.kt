/*
 * Puts a numeric badge on one item of a bottom navigation view. When built, it takes the view's
 * menu view and the first item view and keeps that item's width and height. setBadgeWithNumber
 * reuses the item's badge or creates one, then sets its number, visibility, placement and color,
 * with offsets scaled from that stored size and the screen's size in inches.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import android.content.Context

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.cyritro.campusdigitaluiresources.utils.ScreenUtil

import net.cyritro.campusdigital.R

class BottomNavigationViewBadge(
    private val context: Context,
    private val bottomNavigationView: BottomNavigationView
) {
    private val menuView: BottomNavigationMenuView =
        bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
    /**
     * The size is read once here, so the item must already be laid out, or both values are 0 and
     * so are the offsets.
     */
    private val itemView: BottomNavigationItemView = menuView.getChildAt(0) as BottomNavigationItemView
    private val itemViewWidth = itemView.width
    private val itemViewHeight = itemView.height

    fun setBadgeWithNumber(numberMessage: Int, menuItemId: Int, activity: FragmentActivity) {
        // Reuses an existing badge so repeated calls update the same drawable.
        val badge = bottomNavigationView.getBadge(menuItemId)
        if(badge == null) {
            val orCreateBadge = bottomNavigationView.getOrCreateBadge(menuItemId)
            configureBadgeWithNumber(orCreateBadge, numberMessage, activity)
        } else {
            configureBadgeWithNumber(badge, numberMessage, activity)
        }
    }


    private fun configureBadgeWithNumber(badge: BadgeDrawable, numberMessage: Int, activity: FragmentActivity) {
        badge.number = numberMessage
        // A count of zero hides the badge but keeps it, so a later nonzero count shows it again.
        badge.isVisible = numberMessage != 0
        badge.maxCharacterCount = 4

        // Se configura la gravedad y el offset del Badge
        badge.badgeGravity = BadgeDrawable.BOTTOM_END
        // Offsets scale with item size. For example, height 112 gives a vertical offset of 14, and
        // width 240 gives 6 on screens under 5 inches and 5 on larger ones.
        badge.verticalOffset = itemViewHeight / 8
        badge.horizontalOffset = if (ScreenUtil.getInchesScreen(activity) < 5f) itemViewWidth / 40 else itemViewWidth / 48

        // Se establece un color de fondo del Badge
        badge.backgroundColor = ContextCompat.getColor(context, R.color.red_circle)
    }

}
