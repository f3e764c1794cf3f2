/*
 * Binds OptionSettingModel rows into a RecyclerView and forwards taps to the callback given at
 * construction. Each row shows its title and tints its icon with the model's color. The model's
 * status decides whether the row is clickable at full opacity or dimmed with no click listener.
 * For diffing, rows are matched by menu option alone.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.ImageViewCompat
import androidx.core.widget.TextViewCompat
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateRowSettingSelectorBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase

class SettingSelectorListAdapter(
    val callback: SettingSelectorListAdapterInterface,
) : RecyclerViewAdapterBase<SettingSelectorListAdapter.OptionSettingModel, CampusServiceTemplateRowSettingSelectorBinding>() {

    /**
     * Receives the option of the tapped row; only rows bound with status true ever call it.
     */
    interface SettingSelectorListAdapterInterface {
        fun optionSelected(menuOptionSelected: MenuOptionSelected)
    }

    /**
     * status selects an enabled or a dimmed row, and color is a resolved color int used as the
     * icon tint.
     */
    class OptionSettingModel(
        val menuOptionSelected: MenuOptionSelected,
        val title: String,
        val status: Boolean,
        val color: Int
    )

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusServiceTemplateRowSettingSelectorBinding>,
        position: Int,
        binding: CampusServiceTemplateRowSettingSelectorBinding,
        bean: SettingSelectorListAdapter.OptionSettingModel
    ) {
        binding.tvTitle.text = bean.title
        /**
         * ColorStateList.valueOf gives one tint for every view state, so the icon keeps its color
         * when pressed or disabled.
         */
        ImageViewCompat.setImageTintList(binding.itemIcon, ColorStateList.valueOf(bean.color))
        /**
         * Both branches set alpha and the click listener because view holders are reused. A row
         * that was disabled and is rebound as enabled, or the reverse, would otherwise keep its
         * old opacity and listener.
         */
        if (bean.status) {
            TextViewCompat.setTextAppearance(binding.tvTitle, R.style.TextViewTitle)
            holder.itemView.alpha = 1f
            holder.itemView.setOnClickListener {
                callback.optionSelected(bean.menuOptionSelected)
            }
        } else {
            TextViewCompat.setTextAppearance(binding.tvTitle, R.style.TextViewTitle)
            holder.itemView.alpha = 0.5f
            // Removing the listener stops a reused holder from reporting the option it showed
            // before.
            holder.itemView.setOnClickListener(null)
        }

    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RVAdapterBaseHolder<CampusServiceTemplateRowSettingSelectorBinding> {
        // The row is inflated with the parent to get its layout params but is not attached,
        // because RecyclerView attaches rows itself.
        return RVAdapterBaseHolder(
            CampusServiceTemplateRowSettingSelectorBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Two rows count as the same item whenever their menu option matches, whatever their status
     * or title.
     */
    override var areItemsTheSame: (OptionSettingModel, OptionSettingModel) -> Boolean =
        { old, new -> old.menuOptionSelected == new.menuOptionSelected }

}
