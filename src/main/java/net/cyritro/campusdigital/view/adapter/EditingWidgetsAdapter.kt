/*
 * Lists widgets by name in a RecyclerView for editing, with a drag handle on each row. Binding a
 * row records its EditingWidgetsItem in allItems, so setEdit can switch edit mode on every bound
 * cell at once. Rows bound later pick up the stored isEdit flag. Touching a handle reports the
 * row's holder to the drag listener.
 */
package net.cyritro.campusdigital.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.customview.editingWidgets.EditingWidgetsItem
import net.cyritro.campusdigitalservices.data.WidgetsData

class EditingWidgetsAdapter(private var widgetList: List<WidgetsData>)
    : RecyclerView.Adapter<EditingWidgetsAdapter.EditingWidgetsHolder>() {

    // the onStartDrag listener
    private lateinit var mOnItemDragListener: EditingWidgetsItem.OnItemDragListener

    /**
     * Filled in setWidgetContent; setEdit walks it to update cells already bound.
     */
    private val allItems = ArrayList<EditingWidgetsItem>()
    private var isEdit = false

    /**
     * Must be called before any drag handle is touched, since the touch handler reads this
     * lateinit listener.
     */
    fun setOnItemSortListener(onItemDragListener: EditingWidgetsItem.OnItemDragListener) {
        mOnItemDragListener = onItemDragListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditingWidgetsHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.editing_widgets_item, parent, false)
        return EditingWidgetsHolder(view)
    }

    override fun onBindViewHolder(holder: EditingWidgetsHolder, position: Int) {
        // Guards the index lookup below when the list is empty.
        if (widgetList.size != 0) {
            setWidgetContent(position, holder)
        }
    }

    private fun setWidgetContent(position: Int, holder: EditingWidgetsHolder) {
        val widget = widgetList[position]

        holder.apply {
            textView.text = widget.name

            // Returning false leaves the touch event unconsumed, so the handle's other touch
            // handling still runs after the drag start is reported.
            dragButton.setOnTouchListener { _, _ ->
                mOnItemDragListener.onStartDrag(this)
                false
            }
            allItems.add(holder.cell)
            cell.setEdit(isEdit)
        }
    }

    /**
     * Exposes whichever list setWidgetsList last stored, or the constructor list if it was never
     * called.
     */
    val widgetsList: List<WidgetsData> get() = widgetList

    fun setWidgetsList(widgetList: List<WidgetsData>) {
        this.widgetList = widgetList
    }

    fun setEdit(isEdit: Boolean) {
        this.isEdit = isEdit
        allItems.forEach {
            it.setEdit(isEdit)
        }
    }

    override fun getItemCount(): Int {
        return widgetList.size
    }

    /**
     * The id is the position, so an item's id changes when it moves.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    class EditingWidgetsHolder(view: View) : RecyclerView.ViewHolder(view) {
        val dragButton: View = view.findViewById(R.id.editing_widgets_item_sort_button)
        val textView: TextView = view.findViewById(R.id.editing_widgets_item_textView)
        val cell: EditingWidgetsItem = view.findViewById(R.id.editing_widgets_item_cell)
    }
}
