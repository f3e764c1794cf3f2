/*
 * A RecyclerView that lets the user reorder an EditingWidgetsAdapter's items by dragging them
 * vertically. The constructor builds an ItemTouchHelper whose callback points back at this view.
 * Each move the helper reports is handled here by swapping widgetsList entries and notifying the
 * adapter. Setting such an adapter registers this view with it, so the adapter can call
 * onStartDrag for a given holder.
 */
package net.cyritro.campusdigital.view.customview.editingWidgets

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import net.cyritro.campusdigital.view.adapter.EditingWidgetsAdapter

class EditingWidgetsRecyclerView: RecyclerView, EditingWidgetsItem.OnItemDragListener {
    private val dragSortCallback: ItemTouchHelperCallback
    private val mItemTouchHelper: ItemTouchHelper

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        itemAnimator = DefaultItemAnimator()
        dragSortCallback = ItemTouchHelperCallback(this)
        mItemTouchHelper = ItemTouchHelper(dragSortCallback)
        mItemTouchHelper.attachToRecyclerView(this)
    }

    private class ItemTouchHelperCallback(private val onItemDragListener: EditingWidgetsItem.OnItemDragListener):
        ItemTouchHelper.Callback() {
        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            // Drag is limited to up and down, and swipe flags of 0 mean onSwiped never fires.
            return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            onItemDragListener.onItemMove(viewHolder.adapterPosition, target.adapterPosition)
            // The listener has already swapped the data and notified the adapter. Returning false
            // means the helper skips its own onMoved callback.
            return false
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        if (adapter is EditingWidgetsAdapter) {
            adapter.setOnItemSortListener(this)
        }
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int) {
        // The adapter must be an EditingWidgetsAdapter or this cast throws. For example, a move
        // from 2 to 3 swaps widgetsList[2] and widgetsList[3], and notifyItemMoved(2, 3) then
        // animates it.
        val widgetsAdapter: EditingWidgetsAdapter = adapter as EditingWidgetsAdapter
        Collections.swap(widgetsAdapter.widgetsList, fromPosition, toPosition)
        widgetsAdapter.notifyItemMoved(fromPosition, toPosition)
    }


}
