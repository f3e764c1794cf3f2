package net.cyritro.campusdigitalservices.presentation.common

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holder that keeps the row's binding.
 */
class RVAdapterBaseHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
