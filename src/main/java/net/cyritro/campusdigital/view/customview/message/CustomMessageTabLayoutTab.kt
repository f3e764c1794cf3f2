/*
 * Makes every tab of a TabLayout exactly as wide as its text label, with padding removed. It
 * relies on the tab strip being the TabLayout's first child and on each tab being a LinearLayout.
 */
package net.cyritro.campusdigital.view.customview.message

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

object CustomMessageTabLayoutTab {
    fun setIndicator(tabLayout: TabLayout) {
        val tabStrip = tabLayout.getChildAt(0) as LinearLayout
        for (i in 0 until tabStrip.childCount) {
            val tabView = tabStrip.getChildAt(i) as LinearLayout
            tabView.setPadding(0, 0, 0, 0)

            if (tabView.width == 0) {
                // measure(0, 0) passes an unspecified spec, which gives a tab that has not been
                // laid out yet its natural size.
                tabView.measure(0, 0)
            }
            var mWidth: Int? = null

            var textView: TextView? = null
            // If there are several TextView children the last one wins. With none, the tab keeps
            // its current layout width.
            for (j in 0 until tabView.childCount) {
                if (tabView.getChildAt(j) is TextView) {
                    textView = tabView.getChildAt(j) as TextView

                }
            }
            mWidth = textView?.width
            if (mWidth != null && mWidth == 0) {
                tabView.measure(0, 0)
                mWidth = textView?.measuredWidth

            }
            val layoutParams = tabView.layoutParams as LinearLayout.LayoutParams
            layoutParams.width = (mWidth ?: tabView.layoutParams.width)
            tabView.layoutParams = layoutParams
            tabView.invalidate()
        }
    }
}
