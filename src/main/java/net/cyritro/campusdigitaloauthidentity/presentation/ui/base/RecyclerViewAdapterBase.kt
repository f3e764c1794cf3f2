package net.cyritro.campusdigitaloauthidentity.presentation.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Abstract class used as base for create different RecyclerViewAdapter, providing basic behaviours
 *
 * @param E type of element in list [data]
 * @param V type of [ViewBinding] used for create [RVAdapterBaseHolder]
 */
abstract class RecyclerViewAdapterBase<E, V: ViewBinding>: RecyclerView.Adapter<RVAdapterBaseHolder<V>>() {

    /**
     * list, implement DiffUtil
     */
    open var data: List<E> by basicDiffUtil(
        areItemsTheSame = { old, new -> areItemsTheSame(old, new) },
        areContentsTheSame = { old, new -> areContentsTheSame(old, new) }
    )

    /**
     * Used in [basicDiffUtil] for [DiffUtil.Callback.areItemsTheSame]
     */
    open var areItemsTheSame = { old: E, new: E ->  old == new}
    /**
     * Used in [basicDiffUtil] for [DiffUtil.Callback.areContentsTheSame]
     */
    open var areContentsTheSame = { old: E, new: E ->  old == new}

    abstract override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<V>

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: RVAdapterBaseHolder<V>, position: Int) {
        onBindViewHolder(holder, holder.adapterPosition, holder.binding, data[holder.adapterPosition])
    }

    /**
     * Used for "connect" bean with [RVAdapterBaseHolder]
     *
     * @param holder  [RVAdapterBaseHolder] used on this position
     * @param position current position in RecyclerView.
     * @param binding view binding used in [holder]
     */
    abstract fun onBindViewHolder(
        holder: RVAdapterBaseHolder<V>,
        position: Int,
        binding: V,
        bean: E
    )

}

/**
 * Creates a [ReadWriteProperty] of type [List] and implement DiffUtil
 *
 * @param E type of elements in list
 * @param V type of view used on adapter
 *
 * @param initialValue the initial value of the property
 * @param areItemsTheSame (O, N) -> Boolean (default O == N)
 * @param areContentsTheSame (O, N) -> Boolean (default O == N)
 *
 * @return list with implemented DiffUtil
 */
private inline fun <E, V : ViewBinding> RecyclerViewAdapterBase<E, V>.basicDiffUtil(
    initialValue: List<E> = listOf(),
    crossinline areItemsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new },
    crossinline areContentsTheSame: (old: E, new: E) -> Boolean = { old, new -> old == new }
): ReadWriteProperty<Any?, List<E>> {
    // afterChange fires on every assignment, even of an equal list; then no update is dispatched.
    return object : ObservableProperty<List<E>>(initialValue) {
        override fun afterChange(
            property: KProperty<*>,
            oldValue: List<E>,
            newValue: List<E>
        ) {
            // The diff runs synchronously inside the setter, so large lists cost time on the
            // assigning thread.
            val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldValue.size
                override fun getNewListSize(): Int = newValue.size

                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                    // Calls the adapter's current areItemsTheSame, so overrides and later
                    // reassignments apply; false means a removal plus an insertion.
                    return areItemsTheSame(
                        oldValue[oldItemPosition],
                        newValue[newItemPosition]
                    )
                }

                override fun areContentsTheSame(
                    oldItemPosition: Int,
                    newItemPosition: Int
                ): Boolean {
                    // Only checked for pairs already matched as the same item; false gives a
                    // change notification for that position.
                    return areContentsTheSame(
                        oldValue[oldItemPosition],
                        newValue[newItemPosition]
                    )
                }
            })

            // Sends only the computed inserts, removals, moves and changes instead of a full
            // refresh, so data must be assigned on the main thread. With default equality, old [A,
            // B] and new [A, C, B] give one insertion at position 1.
            diff.dispatchUpdatesTo(this@basicDiffUtil)
        }
    }
}
