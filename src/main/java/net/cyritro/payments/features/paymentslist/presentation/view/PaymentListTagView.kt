/*
 * Tab strip that paints the selected indicator and the selected tab text in the entity colour.
 */
package net.cyritro.payments.features.paymentslist.presentation.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.google.android.material.tabs.TabLayout

/**
 * The list's tabs, marked in the entity colour.
 */
class PaymentListTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TabLayout(context, attrs) {

    /**
     * entityColor is "#RRGGBB".
     */
    fun initView(entityColor: String) {
        // parseColor throws IllegalArgumentException for an unparseable string.
        val color = Color.parseColor(entityColor)
        setSelectedTabIndicatorColor(color)
        // Unselected tabs stay dark grey.
        setTabTextColors(Color.DKGRAY, color)
    }
}
