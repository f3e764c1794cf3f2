/*
 * Binds one small widget card in a RecyclerView for three data kinds: debts, HID and web. Each
 * bind method first drops the old click listener, then either shows the spinner while data is not
 * ready, or maps the data to a WidgetSizeSModel through WidgetsSizeSMapper. When the mapper
 * returns a model, the card is filled and the click listener is reattached; when it returns null,
 * the card's title and icon are hidden. HID cards show an exclamation badge instead of a count.
 */
package net.cyritro.campusdigital.view.customview.widgets.sizeS

import android.app.Activity

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.databinding.WidgetSizeSLayoutBinding
import net.cyritro.campusdigital.models.widgets.WidgetSizeSModel
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.mapper.WidgetsSizeSMapper
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.view.adapter.WidgetsAdapter
import net.cyritro.campusdigitalservices.data.WidgetsData

class WidgetSizeSViewHolder(
    private val activity: Activity,
    private val binding: WidgetSizeSLayoutBinding
) : RecyclerView.ViewHolder(binding.root) {
    fun bindWithWidgetDebt(
        widgetsData: WidgetsData,
        isWidgetDebtsLoadedSuccess: Boolean,
        widgetDebtsData: WidgetsDebtsData?,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        // Holders are recycled, so this clears a listener left from a previous item; without it a
        // loading or empty card could still fire the old item's click.
        itemView.setOnClickListener(null)
        if (isWidgetDebtsLoadedSuccess) {
            // apply returns the model, so the elvis branch runs only when the mapper returns null,
            // not when the apply block finishes.
            WidgetsSizeSMapper.widgetDebtsToWidgetSizeSModel(
                activity,
                widgetDebtsData,
                widgetsData.name
            )?.apply {
                setStatusSuccess(this)
                itemView.setOnClickListener {
                    clickListener.onWidgetItemClick(widgetsData.key, widgetsData.type)
                }
            } ?: setEmptyCardView()
        } else {
            // In the loading state the card keeps no click listener and its other views are not
            // reset here.
            setVisibleProgress(true)
        }
    }

    fun bindWithWidgetHid(
        isWidgetHidLoadedSuccess: Boolean,
        widgetsData: WidgetsData,
        showErrorBadgeHID: Boolean,
        widgetHidData: WidgetsHidData?,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        itemView.setOnClickListener(null)
        if (isWidgetHidLoadedSuccess) {
            WidgetsSizeSMapper.widgetHidToWidgetSizeSModel(widgetHidData, widgetsData.name)
                ?.apply {
                    // Passes the HID error flag straight to the card, so the badge shows an
                    // exclamation mark or is hidden, never a number.
                    drawWidgetHidSizeS(this, showErrorBadgeHID)
                    itemView.setOnClickListener {
                        clickListener.onWidgetItemClick(widgetsData.key, widgetsData.type)
                    }
                } ?: setEmptyCardView()
        } else {
            setVisibleProgress(true)
        }
    }

    fun bindWithWidgetWeb(
        widgetWebDataWithKey: WidgetWebDataWithKey?,
        widgetsData: WidgetsData,
        clickListener: WidgetsAdapter.WidgetItemOnclickListener
    ) {
        itemView.setOnClickListener(null)
        // A null web payload is treated as still loading rather than as empty.
        if (widgetWebDataWithKey != null) {
            WidgetsSizeSMapper.widgetWebToWidgetSizeSModel(
                activity,
                widgetWebDataWithKey.widgetWebData,
                widgetsData.name
            )?.apply {
                setStatusSuccess(this)
                itemView.setOnClickListener {
                    // Unlike the other kinds, the click also forwards the web data's details,
                    // which may be null.
                    clickListener.onWidgetItemClick(
                        widgetsData.key,
                        widgetsData.type,
                        widgetWebDataWithKey.widgetWebData?.details
                    )
                }
            } ?: setEmptyCardView()
        } else {
            setVisibleProgress(true)
        }
    }

    /**
     * Hides the spinner before filling the card; the badge comes from the model's numberBadge, so
     * a count of 0 hides it.
     */
    private fun setStatusSuccess(widgetSizeSModel: WidgetSizeSModel) {
        setVisibleProgress(false)
        with(binding.widgetSizeSCardView) {
            setTitle(widgetSizeSModel.underTitleName)
            setWidgetBadge(widgetSizeSModel.numberBadge)
            setWidgetLabel(widgetSizeSModel.label)
            setIcon(widgetSizeSModel.urlIcon)
        }
    }

    /**
     * Same fill order as setStatusSuccess, except the badge is the exclamation controlled by
     * showErrorBadgeHID.
     */
    private fun drawWidgetHidSizeS(widgetSizeSModel: WidgetSizeSModel, showErrorBadgeHID: Boolean) {
        setVisibleProgress(false)
        with(binding.widgetSizeSCardView) {
            setTitle(widgetSizeSModel.underTitleName)
            isShowBadgeExclamation(showErrorBadgeHID)
            setWidgetLabel(widgetSizeSModel.label)
            setIcon(widgetSizeSModel.urlIcon)
        }
    }

    private fun setVisibleProgress(isVisible: Boolean) {
        binding.widgetSizeSCardView.setVisibleProgress(isVisible)
    }

    private fun setEmptyCardView() {
        // hideView also turns off the spinner, so an empty result never leaves loading visible.
        binding.widgetSizeSCardView.hideView()
    }
}
