/*
 * A SwipeRefreshLayout that decides, at the start of each touch, whether the message carousel
 * ViewPager2 may page. The decision depends on where the touch lands relative to the banner's
 * height.
 */
package net.cyritro.campusdigital.view.customview.message

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import net.cyritro.campusdigital.R

class MessageSwipeRefreshLayout : SwipeRefreshLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // ACTION_DOWN is never intercepted, so children still receive the gesture. Later events go
        // through the normal refresh handling.
        return if (ev!!.actionMasked == MotionEvent.ACTION_DOWN) {
            val viewpager = findViewById<ViewPager2>(R.id.message_viewpager_carousel)
            val carouselBanner = findViewById<View>(R.id.carousel_banner_linearLayout)
            val heightCarouselBanner = carouselBanner?.height ?: 0
            // With a 300 px banner, a touch at y = 120 disables paging and one at y = 450 enables
            // it. A missing banner counts as height 0.
            val isOpenCarousel = ev.y > heightCarouselBanner
            viewpager.isUserInputEnabled = isOpenCarousel
            false
        } else {
            super.onInterceptTouchEvent(ev)
        }
    }
}
