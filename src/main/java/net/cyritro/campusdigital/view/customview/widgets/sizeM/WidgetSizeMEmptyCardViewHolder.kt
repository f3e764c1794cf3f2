package net.cyritro.campusdigital.view.customview.widgets.sizeM

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.databinding.WidgetEmptyCardviewBinding

/**
 * Row of a widget the app cannot draw (size L): an empty card.
 */
class WidgetSizeMEmptyCardViewHolder(binding: WidgetEmptyCardviewBinding) :
    RecyclerView.ViewHolder(binding.root)
