/*
 * A ScrollView that, at the top or at a second resting offset given by setSecondPartScrollY, turns
 * vertical swipes longer than the touch slop into animated jumps between those two offsets.
 * onScrollChanged sorts the current offset into first, second or other page and shows or hides the
 * top and bottom gradient views. customScrollToTop and customScrollToSecondPage rotate an arrow
 * image, move its top margin, change the last view's bottom padding and then animate the scroll.
 * calculateImageArrowMarginTop reads laid-out heights and the public fields, so it must run after
 * layout and after those fields are set. The content must hold views with the ids
 * cd_error_template_image_arrow_up, bt_secondary and error_template_parte_below_tv_screenshot,
 * because the lookups are used without null checks.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.ScrollView
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.visible
import kotlin.math.abs

class CustomScrollViewScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        ScrollView(context, attrs, defStyleAttr) {

    /**
     * The smallest finger travel, in pixels, that counts as a swipe up or down.
     */
    private val scrollThreshold: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var initialPositionY = 0F
    /**
     * At most one of these three flags is true, and only onScrollChanged updates them.
     */
    private var isInFirstPage: Boolean = true
    private var isInSecondPage: Boolean = false
    private var isInOtherPage: Boolean = false

    /**
     * Becomes false when calculateImageArrowMarginTop finds that the content ends on screen, and
     * showBottomGradientView then never shows the bottom gradient.
     */
    private var needShowGradientBottom: Boolean = true

    /**
     * Lets the arrow rotate only when its direction must actually change.
     */
    private var arrowIsUp: Boolean = true

    /**
     * setSecondPartScrollY gives both fields the same value; isInSecondPage compares against
     * secondPartScrollY, while snapping targets secondPartScrollYOriginal.
     */
    private var secondPartScrollY = 0
    private var secondPartScrollYOriginal = 0

    var imageArrowTopMarginInFirstScreen = 0
    private var imageArrowMarginTopInSecondScreen = 0
    /**
     * Added to the last view's bottom padding on the second screen, so the content grows by as
     * much as the arrow moved.
     */
    private var imageArrowDifferenceMarginTopInFirstAndSecondScreen = 0

    var isEnableCustomScroll = true

    private var lastViewPaddingBottomOriginal = 0

    var topGradientView: View? = null
    var bottomGradientView: View? = null
    var buttonPrimaryIsOnlyText = false

    /**
     * While true, touches are swallowed and new scroll animations are ignored.
     */
    private var isStartCustomScrollAnimation = false
    private var isStartRotationAllowAnimation = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {

        if (!isEnableCustomScroll) return super.onTouchEvent(ev)

        if (isStartCustomScrollAnimation) return false

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                initialPositionY = ev.y
            }
            MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                // On the first page, native scrolling is stopped and the event is consumed. An
                // upward swipe jumps on ACTION_MOVE as soon as it passes the slop, and the
                // animation guard then blocks the later moves.
                if (isInFirstPage) {
                    fling(0)

                    if (isScrollUp(ev.y)) {
                        customScrollToSecondPage()
                    }

                    return false
                } else if (isInSecondPage) {
                    // A downward swipe goes back to the top; any other movement scrolls natively,
                    // so the user can scroll past the second page.
                    return if (isScrollDown(ev.y)) {
                        customScrollToTop()
                        false
                    } else {
                        super.onTouchEvent(ev)
                    }
                } else {

                    performClick()
                }
            }
            else -> {
                // DO NOTHING
            }
        }

        return super.onTouchEvent(ev)
    }

    fun setSecondPartScrollY(secondPartScrollY: Int) {
        secondPartScrollYOriginal = secondPartScrollY
        this.secondPartScrollY = secondPartScrollYOriginal
    }

    fun adjustScroll() {

        // Only an offset of exactly 0 counts as the first page, and every other offset, the second
        // page included, goes back to the top.
        if (isInFirstPage(scrollY)) {
            customScrollToSecondPage()
        } else {
            customScrollToTop()
        }
    }

    fun customScrollToTop() {

        showBottomGradientView()
        topGradientView?.gone()

        if (!arrowIsUp) {
            rotationAllow()
            arrowIsUp = !arrowIsUp
        }

        // The margin and padding change before the scroll starts, so the animation runs over the
        // final layout.
        setImageArrowMarginTop(isInFirstScreen = true)

        customAnimationScrollTo(0)
    }

    private fun customScrollToSecondPage() {
        topGradientView?.visible()

        if (arrowIsUp) {
            rotationAllow()
            arrowIsUp = !arrowIsUp
        }

        setImageArrowMarginTop(isInFirstScreen = false)

        customAnimationScrollTo(secondPartScrollYOriginal)
    }

    private fun rotationAllow() {
        val imageArrow = findViewById<ImageView>(R.id.cd_error_template_image_arrow_up)
        // The start and end angles come from the page flags as they stand at call time, before the
        // scroll that follows updates them.
        val animator = ObjectAnimator.ofFloat(imageArrow, ROTATION_PROPERTY_NAME, if (!isInSecondPage && !isInOtherPage) 180F else 0F, if (!isInFirstPage) 0F else 180F)
        animator.duration = SWIPE_ANIMATION_DURATION
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) { isStartRotationAllowAnimation = false }
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { isStartRotationAllowAnimation = true }
            override fun onAnimationEnd(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
        })

        animator.start()

    }

    private fun setImageArrowMarginTop(isInFirstScreen: Boolean) {

        val lastView = getLastView()
        val imageArrow = findViewById<ImageView>(R.id.cd_error_template_image_arrow_up)
        val layoutParams = imageArrow.layoutParams as MarginLayoutParams

        // Example: original padding 16, first-screen margin 40 and second-screen margin 20 give a
        // bottom padding of 16 on the first screen and 36 on the second.
        val marginBottom = if (isInFirstScreen) {
            layoutParams.topMargin = imageArrowTopMarginInFirstScreen
            lastViewPaddingBottomOriginal
        } else {
            layoutParams.topMargin = imageArrowMarginTopInSecondScreen
            lastViewPaddingBottomOriginal + imageArrowDifferenceMarginTopInFirstAndSecondScreen
        }

        imageArrow.layoutParams = layoutParams

        lastView.setPadding(lastView.paddingLeft, lastView.paddingTop, lastView.paddingRight, marginBottom)
    }

    fun calculateImageArrowMarginTop() {
        val lastView = getLastView()
        // The "original" value is read from the last view's own bottom padding.
        lastViewPaddingBottomOriginal = lastView.paddingBottom


        imageArrowMarginTopInSecondScreen = if (buttonPrimaryIsOnlyText) {
            context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._12sdp)
        } else {
            context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
        }

        // abs keeps the difference positive whichever margin is larger.
        imageArrowDifferenceMarginTopInFirstAndSecondScreen = abs(imageArrowTopMarginInFirstScreen - imageArrowMarginTopInSecondScreen)

        // A visible secondary button adds its height, minus an 8sdp space, to the last view's
        // window Y.
        val secondaryButtonHeight = if (findViewById<View>(R.id.bt_secondary).visibility == View.VISIBLE) {
            val space = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
            findViewById<View>(R.id.bt_secondary).height - space
        } else {
            0
        }

        val rootViewHeight = rootView.height
        val lastScrollY = getLastScrollY() + secondaryButtonHeight

        // The bottom gradient is hidden only when the last view's Y, plus that height, falls
        // within 0..rootView height. For example, Y 1500 plus 112 in a 1920 root hides it, and any
        // negative value shows it.
        if (lastScrollY in 0..rootViewHeight) {
            needShowGradientBottom = false
            bottomGradientView?.gone()
        } else {
            needShowGradientBottom = true
            showBottomGradientView()
        }
    }

    private fun customAnimationScrollTo(y: Int) {
        // A request made while a scroll animation runs is dropped, not queued.
        if (isStartCustomScrollAnimation) return

        // Stops any fling still running so it does not fight the animated offsets.
        fling(0)

        val animator = ValueAnimator.ofInt(scrollY, y)
        animator.duration = SWIPE_ANIMATION_DURATION
        animator.interpolator = DecelerateInterpolator()
        animator.addUpdateListener {
            val newScrollY = it.animatedValue as Int
            // The flag is cleared only on the frame that reaches the target value.
            if (newScrollY == y) {
                isStartCustomScrollAnimation = false
            }
            smoothScrollTo(0, newScrollY)
        }

        isStartCustomScrollAnimation = true
        animator.start()
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /**
     * Screen Y grows downward, so a finger moving down gives a positive difference.
     */
    private fun isScrollDown(finalY: Float): Boolean = finalY - initialPositionY > scrollThreshold

    private fun isScrollUp(finalY: Float): Boolean = initialPositionY - finalY > scrollThreshold

    private fun isInFirstPage(positionScrollY: Int) = positionScrollY == 0

    /**
     * Allows 2 px either side, so a target of 600 accepts 598 through 602.
     */
    private fun isInSecondPage(positionScrollY: Int) = positionScrollY <= secondPartScrollY + 2 && secondPartScrollY - 2 <= positionScrollY

    private fun showBottomGradientView() {
        if (needShowGradientBottom) {
            bottomGradientView?.visible()
        }
    }

    /**
     * True once the last child's bottom lies above the viewport bottom plus half the bottom
     * gradient's height. The !! requires bottomGradientView to be set.
     */
    private fun isLastViewInvisible(positionScrollY: Int): Boolean {
        val childCount = childCount
        val lastChild = getChildAt(childCount - 1)

        val scrollViewBottomY = positionScrollY + height
        val marginDelta = bottomGradientView!!.height / 2

        return lastChild.bottom < scrollViewBottomY + marginDelta
    }

    private fun getLastScrollY(): Int {
        val lastView = getLastView()

        val location = IntArray(2)
        lastView.getLocationInWindow(location)
        val lastScrollY = location[1]

        return lastScrollY
    }

    private fun getLastView(): View {
        // The secondary button is used when visible, and the screenshot text view otherwise.
        var lastView = findViewById<View>(R.id.bt_secondary)
        if (lastView.visibility != View.VISIBLE) {
            lastView = findViewById(R.id.error_template_parte_below_tv_screenshot)
        }
        return lastView
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // Offsets up to 5 px count as the top.
        if (t <= 5) {
            showBottomGradientView()

            isInFirstPage = true
            isInSecondPage = false
            isInOtherPage = false
        } else if (isInSecondPage(oldt) || isInSecondPage(t)) {
            topGradientView?.visible()

            isInFirstPage = false
            isInSecondPage = true
            isInOtherPage = false
        } else if (oldt > secondPartScrollY || t > secondPartScrollY) {

            isInFirstPage = false
            isInSecondPage = false
            isInOtherPage = true
        }

        // Any upward scroll while on the second page snaps to the top.
        if (isInSecondPage && t < oldt) {
            customScrollToTop()
        }

        if (isEnableCustomScroll) {

            // Scrolling up from below snaps to secondPartScrollY once either offset is 2 px or
            // more above it. The next upward change then counts as the second page and goes on to
            // the top.
            if (isInOtherPage && t < oldt) {

                if (oldt <= secondPartScrollY - 2 || t <= secondPartScrollY - 2) {
                    smoothScrollTo(0, secondPartScrollY)

                    topGradientView?.visible()
                }
            }
        }

        if ((isInOtherPage || isInSecondPage) && t < oldt) {

            if (!isLastViewInvisible(oldt) || !isLastViewInvisible(t)) {
                showBottomGradientView()
            }
        }

        // Scrolling down, or being in the other page, hides the bottom gradient once the content
        // end is in view.
        if ((isInOtherPage || t > oldt)) {
            if (isLastViewInvisible(oldt) || isLastViewInvisible(t)) {
                bottomGradientView?.gone()
            }
        }
    }


    companion object {
        private const val SWIPE_ANIMATION_DURATION = 300L
        private const val ROTATION_PROPERTY_NAME = "rotation"
    }
}
