/*
 * Binds one medium-size widget card in a RecyclerView from one of three sources: debts, HID access
 * or web data. Each public bind method first checks whether its data is ready and shows a progress
 * state if not. Ready data goes through WidgetsSizeMMapper into a WidgetSizeMModel, which is drawn
 * onto the card; a null model yields an empty card. All paths share private helpers that toggle
 * the icon, description and progress views on the inner card binding, and that set or clear the
 * row's click listener.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeM

import android.app.Activity
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.ColorUtils

import net.cyritro.campusdigital.databinding.WidgetSizeMCardViewBinding
import net.cyritro.campusdigital.databinding.WidgetSizeMLayoutBinding
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.WidgetSizeMModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetsSizeMMapper
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * The activity is handed to every mapper call, and both card references are resolved once per
 * holder and reused across recycled binds.
 */
class WidgetSizeMGeneralViewHolder(
    private val activity: Activity,
    private val binding: WidgetSizeMLayoutBinding,
) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * The inner binding gives direct access to the card's child views, while widgetSizeMCardView
     * below is used for the card's own setter methods.
     */
    private val widgetSizeMCardViewBinding: WidgetSizeMCardViewBinding =
        binding.widgetSizeMCardView.binding
    private val widgetSizeMCardView = binding.widgetSizeMCardView

    fun bindWithWidgetDebt(
        widgetData: WidgetsData,
        isWidgetDebtsLoadedSuccess: Boolean,
        widgetsDebtsData: WidgetsDebtsData?,
        colorPrimary: Int,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener,
    ) {
        // A false flag always shows the spinner, even if widgetsDebtsData is non-null.
        if (isWidgetDebtsLoadedSuccess) {
            // When the mapper returns null, the elvis branch runs setEmptyCardView, which hides
            // the content, the spinner and the HID badge, and removes the click listener.
            WidgetsSizeMMapper.widgetDebtsToWidgetSizeMModel(
                activity,
                widgetsDebtsData,
                widgetData.name,
            )?.let { widgetSizeMModel ->
                setStatusSuccess(widgetSizeMModel, colorPrimary)
                // The listener is reattached on every successful bind because hideView clears it
                // for loading and empty states on this recycled holder.
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(widgetData.key, widgetData.type)
                }
            } ?: setEmptyCardView()
        } else {
            setStatusLoading()
        }
    }

    /**
     * Unlike the other binds, the badge and status line come from accessStatus and isHidIsExpired,
     * not from the model's badge or description.
     */
    fun bindWithWidgetHid(
        widgetData: WidgetsData,
        isWidgetHidLoadedSuccess: Boolean,
        widgetsHidData: WidgetsHidData?,
        colorPrimary: Int,
        accessStatus: AccessStatus,
        isHidIsExpired: Boolean,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener,
    ) {
        if (isWidgetHidLoadedSuccess) {
            WidgetsSizeMMapper.widgetHidToWidgetSizeMModel(
                activity,
                widgetsHidData,
                widgetData.name,
            )?.let { widgetSizeMModel ->
                drawUIWidgetHid(
                    accessStatus,
                    isHidIsExpired,
                    widgetSizeMModel,
                    colorPrimary,
                )
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(widgetData.key, widgetData.type)
                }
            } ?: setEmptyCardView()
        } else {
            setStatusLoading()
        }
    }

    /**
     * Delegates to the card view to remove its activating-dots runnable; nothing in this holder
     * calls it.
     */
    fun removeAnimationDots() {
        widgetSizeMCardView.removeRunnableActivatingDots()
    }

    fun bindWithWidgetWeb(
        widgetWebWithKey: WidgetWebDataWithKey?,
        widgetData: WidgetsData,
        colorPrimary: Int,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener,
    ) {
        // For web widgets a null wrapper is the loading signal, in place of a separate success
        // flag.
        if (widgetWebWithKey != null) {
            WidgetsSizeMMapper.widgetWebToWidgetSizeMModel(
                activity,
                widgetWebWithKey.widgetWebData,
                widgetData.name,
            )?.let { widgetSizeMModel ->
                setStatusSuccess(widgetSizeMModel, colorPrimary)
                itemView.setOnClickListener {
                    // Only web clicks pass a third argument, the widget's details, which may be
                    // null.
                    clickListener.onWidgetItemClick(
                        widgetData.key,
                        widgetData.type,
                        widgetWebWithKey.widgetWebData?.details,
                    )
                }
            } ?: setEmptyCardView()
        } else {
            setStatusLoading()
        }
    }

    private fun setStatusSuccess(widgetSizeMModel: WidgetSizeMModel, colorPrimary: Int) {
        binding.widgetSizeMCardView.setUnderTitleName(widgetSizeMModel.titleUnderName)
        binding.widgetSizeMCardView.setTitleWidgetName(widgetSizeMModel.titleWidgetName)
        widgetSizeMCardView.setWidgetBadge(widgetSizeMModel.numberBadge)
        widgetSizeMCardView.setWidgetLabel(widgetSizeMModel.widgetsLabel)
        setStatusSuccessVisibility()
        // The primary colour is reduced to 10% opacity, so the circle behind the icon shows a
        // faint tint of the theme colour.
        val bakgroundIconColor = ColorUtils.getColorWithAlpha(colorPrimary, 0.1f)
        widgetSizeMCardViewBinding.ivSizeMIconBackground.setColorFilter(bakgroundIconColor)

        // A missing description makes its container invisible, so it keeps its space, while
        // hideView uses gone. The status colour is only set when a description exists.
        if (widgetSizeMModel.description != null) {
            widgetSizeMCardViewBinding.widgetSizeMDescription.clDescription.visible()
            widgetSizeMCardViewBinding.widgetSizeMDescription.tvTextDescription.text =
                widgetSizeMModel.description
            widgetSizeMCardView.setIconStatusColor(widgetSizeMModel.statusHexColor)
        } else {
            widgetSizeMCardViewBinding.widgetSizeMDescription.clDescription.invisible()
        }

        setImageIcon(widgetSizeMCardViewBinding.ivSizeMIcon, widgetSizeMModel.iconUrl)
    }

    /**
     * The description container is always shown here; its icon and text colour depend only on
     * accessStatus, and the model's description is not read.
     */
    private fun drawUIWidgetHid(
        accessStatus: AccessStatus,
        isHidIsExpired: Boolean,
        widgetSizeMModel: WidgetSizeMModel,
        colorPrimary: Int,
    ) {
        binding.widgetSizeMCardView.setUnderTitleName(widgetSizeMModel.titleUnderName)
        binding.widgetSizeMCardView.setTitleWidgetName(widgetSizeMModel.titleWidgetName)
        widgetSizeMCardView.setWidgetBadgeHid(isHidIsExpired)
        widgetSizeMCardView.setWidgetLabel(widgetSizeMModel.widgetsLabel)
        setStatusSuccessVisibility()
        val bakgroundIconColor = ColorUtils.getColorWithAlpha(colorPrimary, 0.1f)
        widgetSizeMCardViewBinding.ivSizeMIconBackground.setColorFilter(bakgroundIconColor)
        widgetSizeMCardViewBinding.widgetSizeMDescription.clDescription.visible()
        widgetSizeMCardView.setIconAndTextStatusColorHid(accessStatus)

        setImageIcon(widgetSizeMCardViewBinding.ivSizeMIcon, widgetSizeMModel.iconUrl)
    }

    /**
     * Glide loads against the item view's context and decodes into full ARGB_8888 colour, letting
     * the AUTOMATIC strategy choose what to cache on disk.
     */
    private fun setImageIcon(imageIcon: ImageView, iconUrl: String?) {
        Glide.with(itemView.context)
            .load(iconUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(imageIcon)
    }

    private fun setStatusSuccessVisibility() {
        widgetSizeMCardViewBinding.ivSizeMIconBackground.visible()
        widgetSizeMCardViewBinding.ivSizeMIcon.visible()
        widgetSizeMCardViewBinding.pbWidgetDebts.gone()
    }

    /**
     * Loading and empty states differ only in the spinner: shown here, hidden in setEmptyCardView.
     */
    private fun setStatusLoading() {
        hideView()
        widgetSizeMCardViewBinding.widgetSizeMLabelBadgeHid.gone()
        widgetSizeMCardViewBinding.pbWidgetDebts.visible()
    }

    private fun setEmptyCardView() {
        hideView()
        widgetSizeMCardViewBinding.widgetSizeMLabelBadgeHid.gone()
        widgetSizeMCardViewBinding.pbWidgetDebts.gone()
    }

    /**
     * Clearing the listener stops loading and empty cards from firing clicks left over from an
     * earlier bind.
     */
    private fun hideView() {
        widgetSizeMCardViewBinding.ivSizeMIconBackground.gone()
        widgetSizeMCardViewBinding.ivSizeMIcon.gone()
        widgetSizeMCardViewBinding.widgetSizeMDescription.clDescription.gone()
        widgetSizeMCardViewBinding.widgetSizeMWidgetTitle.gone()
        itemView.setOnClickListener(null)
    }
}
