package net.cyritro.campusdigitalservices.presentation.common

import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

// List delegate that dispatches DiffUtil updates to the adapter whenever the list is replaced
private fun <E, V : ViewBinding> RecyclerViewAdapterBase<E, V>.basicDiffUtil(
    initialValue: List<E>,
    areItemsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new },
    areContentsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new }
): ReadWriteProperty<Any?, List<E>> = Delegates.observable(initialValue) { _, oldList, newList ->
    DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        // Sizes are captured from the two lists handed to the observer, so the diff compares the
        // exact old and new lists of this assignment.
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        // By default, equality decides identity, so an edited item shows as a removal plus an
        // insertion rather than a change.
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areItemsTheSame(oldList[oldItemPosition], newList[newItemPosition])

        // Only called for pairs that areItemsTheSame has matched.
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
            areContentsTheSame(oldList[oldItemPosition], newList[newItemPosition])
    }).dispatchUpdatesTo(this)
}
