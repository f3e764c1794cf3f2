package net.cyritro.campusdigitaloauthidentity.presentation.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * ViewHolder that keeps the [ViewBinding] of its item view.
 */
class RVAdapterBaseHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
