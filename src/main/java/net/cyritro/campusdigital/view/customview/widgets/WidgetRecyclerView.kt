package net.cyritro.campusdigital.view.customview.widgets

import android.app.Activity
import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.R

/**
 * The home's widget list: two columns, where a size-S widget takes one and every other row the
 * whole width.
 */
class WidgetRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Lays the widgets out for this activity.
     */
    fun setActivity(activity: Activity) {
        layoutManager = GridLayoutManager(activity, COLUMNS).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (adapter?.getItemViewType(position) == R.layout.widget_size_s_layout) 1 else COLUMNS
            }
        }
    }

    private companion object {
        const val COLUMNS = 2
    }
}
