/*
 * Shows support request types as a single-choice list of radio rows and reports the chosen request
 * id to a listener. The adapter stores only the selected position. Each bind checks the row whose
 * position equals it, so a click updates that position and asks RecyclerView to rebind the old and
 * new rows. setListener must be called before taps for any choice to be reported.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.widget.CompoundButtonCompat
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportTypeModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateRowUserSupportRadioButtonBinding
import net.cyritro.campusdigitalservices.presentation.common.RVAdapterBaseHolder
import net.cyritro.campusdigitalservices.presentation.common.RecyclerViewAdapterBase
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.visible

class UserSupportRadioGroupAdapter(
    private val radioButtonColor: Int
) : RecyclerViewAdapterBase<UserSupportTypeModel, CampusServiceTemplateRowUserSupportRadioButtonBinding>() {

    companion object {
        /**
         * Sentinel meaning no row is checked; it can never equal a real adapter position.
         */
        private const val STATUS_NOT_SELECTED = -1
    }

    /**
     * Two models count as the same row when their request ids are equal.
     */
    override var areItemsTheSame: (old: UserSupportTypeModel, new: UserSupportTypeModel) -> Boolean =
        { old: UserSupportTypeModel, new: UserSupportTypeModel ->

            old.requestId == new.requestId
        }

    private var listener: UserSupportFragment.SupportRequestTypeListener? = null
    private var selected: Int = STATUS_NOT_SELECTED

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVAdapterBaseHolder<CampusServiceTemplateRowUserSupportRadioButtonBinding> {
        return RVAdapterBaseHolder(
            CampusServiceTemplateRowUserSupportRadioButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(
        holder: RVAdapterBaseHolder<CampusServiceTemplateRowUserSupportRadioButtonBinding>,
        position: Int,
        binding: CampusServiceTemplateRowUserSupportRadioButtonBinding,
        bean: UserSupportTypeModel
    ) {
        with(bean) {
            binding.tvTitle.text = requestName

            // The description is shown only when requestHelper has non-whitespace text; otherwise
            // it is set to gone, so recycled rows don't keep an old description.
            if (requestHelper?.trim().isNullOrBlank().not()) {
                binding.tvDescription.visible()
                binding.tvDescription.text = Html.fromHtml(requestHelperHtml, Html.FROM_HTML_MODE_LEGACY)
            } else{
                binding.tvDescription.gone()
            }

            // Both the unchecked and checked states map to the same colour, so the radio button
            // keeps one tint in either state.
            @SuppressLint("ResourceAsColor")
            val colorStateList =
                ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_checked),
                        intArrayOf(android.R.attr.state_checked)
                    ),

                    intArrayOf(
                        radioButtonColor,
                        radioButtonColor,
                    )
                )

            CompoundButtonCompat.setButtonTintList(binding.radioButtton, colorStateList)
            // The checked state comes only from selected, so every bind resets recycled holders.
            binding.radioButtton.isChecked = position == selected

            holder.itemView.setOnClickListener {

                // Tapping a row that is already checked does nothing, so a tap can't clear the
                // selection.
                if (!binding.radioButtton.isChecked) {


                    // Example: row 2 is checked and row 5 is tapped. Row 2 is rebound and comes
                    // out unchecked because selected is now 5, then row 5 is rebound as checked.
                    // requestId must be non-null here, or the !! throws.
                    if (selected != STATUS_NOT_SELECTED) {
                        notifyItemChanged(selected)
                    }
                    selected = position

                    listener?.getSupportRequestType(requestId!!)
                    binding.radioButtton.isChecked = true
                    notifyItemChanged(selected)
                }
            }
        }
    }

    /**
     * Unchecks whichever row was selected and passes an empty string to the listener. If nothing
     * was selected, only the listener call happens.
     */
    fun clearSelected() {
        // Remember the checked row so it can be redrawn unchecked
        val previous = selected
        selected = STATUS_NOT_SELECTED
        listener?.getSupportRequestType("")
        if (previous != STATUS_NOT_SELECTED) {
            notifyItemChanged(previous)
        }
    }

    fun setListener(
        listener: UserSupportFragment.SupportRequestTypeListener
    ){
        this.listener = listener
    }

}
