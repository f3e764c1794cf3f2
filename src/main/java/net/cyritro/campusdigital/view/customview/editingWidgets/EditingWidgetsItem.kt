/*
 * A list row whose setEdit call shows or hides its sort button, switching it between edit and
 * normal mode. It also declares the drag listener that EditingWidgetsRecyclerView implements:
 * onStartDrag begins a drag for a holder and onItemMove reorders two positions.
 */
package net.cyritro.campusdigital.view.customview.editingWidgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible

class EditingWidgetsItem : LinearLayout {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    interface OnItemDragListener {
        fun onItemMove(fromPosition: Int, toPosition: Int)
        fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
    }

    /**
     * The button is looked up by id on every call, so this only works once a layout containing
     * that id has been inflated into the row.
     */
    fun setEdit(isEdit: Boolean) {
        val sortButton = findViewById<View>(R.id.editing_widgets_item_sort_button)
        if (isEdit) {
            visible(sortButton)
        } else {
            gone(sortButton)
        }

    }
}
