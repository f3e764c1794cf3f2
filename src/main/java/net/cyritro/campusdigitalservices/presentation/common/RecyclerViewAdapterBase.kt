/*
 * Generic RecyclerView adapter whose items are held in the data list. Assigning a new list runs
 * DiffUtil against the previous list and dispatches only the resulting inserts, removals, moves
 * and changes. Item identity and content equality are replaceable lambdas that default to equals.
 * Subclasses create the view holders and bind through a four-argument hook that receives the
 * holder's binding and its item.
 */
package net.cyritro.campusdigitalservices.presentation.common

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

abstract class RecyclerViewAdapterBase<E, V : ViewBinding> :
    RecyclerView.Adapter<RVAdapterBaseHolder<V>>() {

    override fun getItemCount(): Int {
        return data.size
    }

    // Every new list is diffed against the previous one and the changes are dispatched to the adapter
    var data: List<E> by Delegates.observable(emptyList()) { _, old, new ->

        val res = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = old.size
            override fun getNewListSize(): Int = new.size
            // The comparison lambdas are read when a diff runs, so replacing them affects only
            // later assignments to data.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RecyclerViewAdapterBase.areItemsTheSame(
                    old[oldItemPosition],
                    new[newItemPosition]
                )
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return this@RecyclerViewAdapterBase.areContentsTheSame(
                    old[oldItemPosition],
                    new[newItemPosition]
                )
            }
        })
        // With the default equality, old [a, b] and new [b, c] produce a removal at 0 and an
        // insertion at 1 rather than a full refresh.
        res.dispatchUpdatesTo(this)
    }
    /**
     * Decides whether two entries are the same item; only then is areContentsTheSame consulted,
     * and a false result there becomes a change notification instead of a remove plus insert.
     */
    open var areItemsTheSame: (E, E) -> Boolean = { oldItem, newItem -> oldItem == newItem }
    open var areContentsTheSame: (E, E) -> Boolean = { oldItem, newItem -> oldItem == newItem }

    abstract fun onBindViewHolder(holder: RVAdapterBaseHolder<V>, position: Int, binding: V, bean: E)

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<V>

    override fun onBindViewHolder(holder: RVAdapterBaseHolder<V>, position: Int) {
        // Both the position and the item are taken from holder.adapterPosition, and the holder's
        // own binding is passed so that subclasses need no cast.
        onBindViewHolder(holder, holder.adapterPosition, holder.binding, data[holder.adapterPosition])
    }
}

// List delegate that dispatches DiffUtil updates to the adapter whenever the list is replaced
private fun <E, V : ViewBinding> RecyclerViewAdapterBase<E, V>.basicDiffUtil(
    initialValue: List<E>,
    areItemsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new },
    areContentsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new }
): ReadWriteProperty<Any?, List<E>> = Delegates.observable(initialValue) { _, oldList, newList ->
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        // Unlike the data property, this delegate uses the comparison lambdas passed to it, not
        // the adapter's properties.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }).dispatchUpdatesTo(this)
}
