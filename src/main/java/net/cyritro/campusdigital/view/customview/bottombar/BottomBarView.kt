/*
 * Builds a bottom bar from a Material bottom navigation view plus a thin indicator view that
 * slides under the selected item. Menu items come from the bottomMenuItems list, whose
 * positionIndex values set each item's menu order. The first size change fills the menu and
 * derives itemWidth, and a posted block then applies colors and places the indicator. Inserting an
 * item later shifts positions, rebuilds the menu and resizes the indicator. A click at an index
 * moves the indicator and calls the listener that matches that index.
 */
package net.cyritro.campusdigital.view.customview.bottombar

import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.bottomnavigation.BottomNavigationView

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.LayoutBottombarViewBinding
import net.cyritro.campusdigital.view.extensions.dp2Px

class BottomBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val biding: LayoutBottombarViewBinding =
        LayoutBottombarViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val indicator get() = biding.bottomBarIndicator
    val bottomNavigation get() = biding.bottomBarBottomNavigationView

    /**
     * Length in milliseconds of each indicator slide.
     */
    private val durationTranslateIndicator: Long = 150
    /**
     * Position of the selected item, used to place the indicator during setup. It follows clicks
     * and insertions before it.
     */
    private var selectedIndex = 0
    /**
     * Corner radius, height and side padding of the indicator, each given in dp and converted to
     * pixels.
     */
    private var indicatorRadius: Float = dp2Px(4.0f)
    private var indicatorHeight: Int = dp2Px(2)
    private var indicatorPadding: Int = dp2Px(1)
    private var bottomBarSelectedColor: Int = context.getColor(R.color.bottomBar_selected)
    private var bottomBarUnSelectedColor: Int = context.getColor(R.color.bottomBar_unselected)

    /**
     * Full bar width from the last size change, kept so addBottomBarMenuItem can work out
     * itemWidth again after an insert.
     */
    private var layoutWidth: Int = 0
    private var itemWidth = 0
    /**
     * Default items at positions 0, 1 and 2. Each positionIndex must match the item's index in
     * this list, because the indicator math and the click dispatch both use that index.
     */
    private var bottomMenuItems: ArrayList<BottomMenuItem> = arrayListOf(
        BottomMenuItem(context)
            .setTitle(R.string.bottom_bar_home)
            .setIcon(R.drawable.ic_bottom_bar_my_home)
            .setPositionIndex(0)
            .setBottomBarName(BottomNavigationNames.HOME)
            .build(),
        BottomMenuItem(context)
            .setTitle(R.string.bottom_bar_notifications)
            .setIcon(R.drawable.ic_bottom_bar_notification)
            .setPositionIndex(1)
            .setBottomBarName(BottomNavigationNames.MESSAGES)
            .build(),
        BottomMenuItem(context)
            .setTitle(R.string.bottom_bar_menu)
            .setIcon(R.drawable.ic_bottom_bar_menu)
            .setPositionIndex(2)
            .setBottomBarName(BottomNavigationNames.MENU)
            .build()
    )

    var homeOnClickListener: HomeOnClickListener? = null
    var messageOnclickListener: MessageOnclickListener? = null
    var menuOnClickListener: MenuOnClickListener? = null
    var otherServiceOnclickListener: OtherServiceOnclickListener? = null

    interface HomeOnClickListener {
        fun homeOnclick()
    }

    interface MessageOnclickListener {
        fun messageOnclick()
    }

    interface MenuOnClickListener {
        fun menuOnclick()
    }

    interface OtherServiceOnclickListener {
        fun serviceOnclick()
    }

    /**
     * The Int is used as a position, not a menu id. The when takes the first branch that matches,
     * so a menu position of 0 or 1 would reach the home or message listener. For example, after an
     * item is inserted at 2, the menu sits at 3 and index 2 goes to the other-service listener.
     */
    val onMenuItemClickListener: (Int) -> Unit = { itemId: Int ->
        selectedIndex = itemId
        animateIndicator(itemId)

        when (itemId) {
            HOME_POSITION -> homeOnClickListener?.homeOnclick()
            MESSAGE_POSITION -> messageOnclickListener?.messageOnclick()
            getMenuPosition() -> menuOnClickListener?.menuOnclick()
            else -> otherServiceOnclickListener?.serviceOnclick()
        }
    }

    companion object {
        const val HOME_POSITION = 0
        const val MESSAGE_POSITION = 1
        const val OTHER_SERVICE_POSITION = 2
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // The menu is filled only while empty, so later size changes keep the items that are
        // already there.
        if (bottomNavigation.menu.size() == 0) initMenuItems()
        layoutWidth = width
        // Integer division, so each item gets an equal slot. For example, 1080 px across 3 items
        // gives 360, and the indicator for index 1 starts at 360 plus the padding.
        itemWidth = width / bottomMenuItems.size
        // Deferred so the indicator's layout params and x are applied after the current layout
        // pass. The menu's item views were added during this pass, after it measured the bar, so
        // their parent, the navigation view's menu view, is measured and laid out again to give
        // them their size.
        post {
            bottomNavigation.getChildAt(0).requestLayout()
            initializeBottomNavigation()
            initializeIndicator()
        }
    }

    fun setBottomBarColorSelected(color: Int) {
        bottomBarSelectedColor = color
    }

    /**
     * Before inserting, every item at or after the target index has its position raised by one.
     * For example, inserting at 1 into [0,1,2] gives [0,new 1,2,3]. Before the first size change
     * only the list changes, and onSizeChanged builds the menu from it later.
     */
    fun addBottomBarMenuItem(bottomMenuItem: BottomMenuItem) {
        val positionIndex = bottomMenuItem.positionIndex
        for (i in 0 until bottomMenuItems.size) {
            if (i >= positionIndex) bottomMenuItems[i].setPositionIndex(i + 1)
        }
        bottomMenuItems.add(positionIndex, bottomMenuItem)
        if (bottomNavigation.menu.size() != 0) {
            itemWidth = layoutWidth / bottomMenuItems.size
            // Keeps the indicator under the same item when the new item lands at or before it.
            if (positionIndex <= selectedIndex) selectedIndex++
            // The menu is filled again in the new order: no order puts an item before one of order 0.
            bottomNavigation.menu.clear()
            initMenuItems()
            initializeBottomNavigation()
            initializeIndicator()
        }
    }

    /**
     * Posted so the badge helper, which reads the first item view's size when it is built, runs
     * after pending layout.
     */
    fun updateMessageBadge(number: Int, activity: FragmentActivity) {
        bottomNavigation.post {
            BottomNavigationViewBadge(context, bottomNavigation)
                .setBadgeWithNumber(
                    number,
                    R.id.bottomBarMessage,
                    activity
                )
        }
    }

    /**
     * Returns the position of the last MENU item, or 0 when there is none.
     */
    fun getMenuPosition(): Int {
        var index = 0
        bottomMenuItems.forEach {
            if (it.bottomBarName == BottomNavigationNames.MENU) index = it.positionIndex
        }
        return index
    }

    /**
     * Returns the key name of the last OTHER_SERVICE item, or the initial value when no item
     * matches.
     */
    fun getOtherServiceKeyName(): String {
        var index = ""
        bottomMenuItems.forEach {
            if (it.bottomBarName == BottomNavigationNames.OTHER_SERVICE) index = it.menuKeyName
        }
        return index
    }

    fun getMenuCount(): Int {
        return bottomMenuItems.size
    }

    private fun initMenuItems() {
        bottomMenuItems.forEach { addMenuItemView(it, it.positionIndex) }
    }

    /**
     * The menu id comes from the item's name, and position is used as the sort order. The icon is
     * chosen in this order: resource, then drawable, then a placeholder while the URL image loads
     * after a post.
     */
    private fun addMenuItemView(bottomMenuItem: BottomMenuItem, position: Int) {
        bottomNavigation.menu.add(
            Menu.NONE,
            bottomMenuItem.bottomBarName.itemId,
            position,
            bottomMenuItem.title
        ).apply {
            if (bottomMenuItem.iconRes != -1) {
                setIcon(bottomMenuItem.iconRes)
            } else if (bottomMenuItem.drawable != null) {
                setIcon(bottomMenuItem.drawable)
            } else {
                setIcon(R.drawable.ic_placeholder_detalle)
                post {
                    loadUrlImageToMenu(
                        bottomMenuItem.urlIcon,
                        bottomMenuItem.bottomBarName.itemId
                    )
                }
            }
        }
    }

    /**
     * Only onResourceReady changes the menu item. On failure or clear, the icon set in
     * addMenuItemView stays.
     */
    private fun loadUrlImageToMenu(urlImage: String, menuId: Int) {
        val menuItem: MenuItem = bottomNavigation.menu.findItem(menuId)
        Glide.with(this)
            .load(urlImage)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .into(object : CustomTarget<Drawable>(){
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    menuItem.icon = resource
                }
                override fun onLoadCleared(placeholder: Drawable?) { }
            })
    }

    /**
     * ColorStateList takes the first matching state set. A checked, focused or pressed item gets
     * the selected color, even when it is unchecked, and every other item gets the unselected
     * color.
     */
    private fun initializeBottomNavigation() {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_focused),
            intArrayOf(android.R.attr.state_pressed),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            bottomBarSelectedColor,
            bottomBarSelectedColor,
            bottomBarSelectedColor,
            bottomBarUnSelectedColor
        )

        val myList = ColorStateList(states, colors)

        bottomNavigation.itemTextColor = myList
        bottomNavigation.itemIconTintList = myList
    }

    /**
     * The indicator starts at slot selectedIndex, inset by the padding on each side. For example,
     * with itemWidth 360 and padding p, it spans 360-2p px.
     */
    private fun initializeIndicator() {
        indicator.x = (itemWidth * selectedIndex + indicatorPadding).toFloat()
        indicator.layoutParams.width = itemWidth - indicatorPadding * 2
        indicator.layoutParams.height = indicatorHeight
        indicator.setPadding(indicatorPadding, 0, indicatorPadding, 0)

        val indicatorBackground = GradientDrawable()
        indicatorBackground.setColor(bottomBarSelectedColor)
        // The radii run in pairs for top-left, top-right, bottom-right and bottom-left. The top
        // corners stay square and the bottom ones are rounded.
        val radii = floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            indicatorRadius,
            indicatorRadius,
            indicatorRadius,
            indicatorRadius
        )
        indicatorBackground.cornerRadii = radii
        indicator.background = indicatorBackground
    }

    /**
     * Each slide starts at the indicator's current x, so a click during an ongoing slide moves on
     * from where the indicator is now.
     */
    private fun animateIndicator(menuItemIndex: Int) {
        val fromX = indicator.x
        val toX = (itemWidth * menuItemIndex + indicatorPadding).toFloat()
        translateX(indicator, fromX, toX)
    }

    private fun translateX(view: View, from: Float, to: Float) {
        val animator = ValueAnimator.ofFloat(from, to)
        animator.duration = durationTranslateIndicator
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { animation -> view.x = (animation.animatedValue as Float) }
        animator.start()
    }
}
