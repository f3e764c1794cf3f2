/*
 * Shows a list of widget descriptors as cards in a RecyclerView, where each entry's size and key
 * decide the card layout. getItemViewType turns each entry into a layout resource id;
 * onCreateViewHolder uses that id to pick the binding and holder class; onBindViewHolder
 * dispatches again by size, type and key, and casts the holder to the class that the view type
 * produced. Loaded data and a success flag for the credential, debts and HID widgets live in
 * adapter fields. The update methods set those fields and notify only the matching positions, so
 * the next bind shows the new values. reset empties the list and clears the flags.
 */
package net.cyritro.campusdigital.view.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.WidgetCredentialBinding
import net.cyritro.campusdigital.databinding.WidgetEmptyCardviewBinding
import net.cyritro.campusdigital.databinding.WidgetSizeMLayoutBinding
import net.cyritro.campusdigital.databinding.WidgetSizeSLayoutBinding
import net.cyritro.campusdigital.domain.data.widgets.credential.WidgetsCredential
import net.cyritro.campusdigital.hid.presentation.AccessStatus
import net.cyritro.campusdigital.models.widgets.debts.WidgetsDebtsData
import net.cyritro.campusdigital.models.widgets.hid.WidgetsHidData
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetSize
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetType
import net.cyritro.campusdigital.models.widgets.staticDescription.WidgetsKeys
import net.cyritro.campusdigital.models.widgets.web.WidgetWebDataWithKey
import net.cyritro.campusdigital.models.widgets.web.findWidgetWebDataWithKey
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMCredentialViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMEmptyCardViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeM.WidgetSizeMGeneralViewHolder
import net.cyritro.campusdigital.view.customview.widgets.sizeS.WidgetSizeSViewHolder
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.templateinit.Details

/**
 * The three success flags start with the values passed in here and are set to true only by the
 * matching update method.
 */
class WidgetsAdapter(
    private var activity: Activity,
    var widgetsList: MutableList<WidgetsData>,
    private val widgetWebDataList: ArrayList<WidgetWebDataWithKey>,
    private var isWidgetCreditsLoadedSuccess: Boolean,
    private var isWidgetDebtsLoadedSuccess: Boolean,
    private var isWidgetHidLoadedSuccess: Boolean,
    private var accessStatus: AccessStatus?,
    private var showErrorBadgeHID: Boolean,
    private var mainColor: Int,
    private var visibleColorInMainBG: Int,
    private val clickListener: WidgetItemOnclickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Latest loaded widget data, null until the matching update method runs, and handed to the
     * holder on every bind of that widget.
     */
    private var widgetCredentialData: WidgetsCredential? = null
    private var widgetDebtsData: WidgetsDebtsData? = null
    private var widgetHidData: WidgetsHidData? = null
    /**
     * Reference to the most recently created medium general holder, used by removeActivatingDots.
     */
    private var widgetSizeMViewHolder: WidgetSizeMGeneralViewHolder? = null

    /**
     * Passed into every holder bind so that cards can report clicks with their key and type, plus
     * web details where a holder supplies them.
     */
    interface WidgetItemOnclickListener {
        fun onWidgetItemClick(widgetKey: String, widgetsType: String, webDetails: Details? = null)
    }

    /**
     * viewType is a layout resource id from getItemViewType; any other value, including the -1
     * used for large widgets, falls through to the empty card.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.widget_credential -> {
                val binding =
                    WidgetCredentialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WidgetSizeMCredentialViewHolder(binding)
            }
            R.layout.widget_size_m_layout -> {
                val binding =
                    WidgetSizeMLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Each new medium general holder replaces the previous reference, so only the last
                // one created is reachable later.
                widgetSizeMViewHolder = WidgetSizeMGeneralViewHolder(activity, binding)
                widgetSizeMViewHolder!!
            }
            R.layout.widget_size_s_layout -> {

                val binding =
                    WidgetSizeSLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WidgetSizeSViewHolder(activity, binding)
            }
            else -> {
                val binding =
                    WidgetEmptyCardviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                WidgetSizeMEmptyCardViewHolder(binding)
            }
        }
    }

    /**
     * Clears the same list object the caller passed in. The credential data is kept, but its flag
     * becomes false. notifyDataSetChanged leaves the list empty, with a count of 0.
     */
    fun reset() {
        widgetsList.clear()
        isWidgetCreditsLoadedSuccess = false
        isWidgetDebtsLoadedSuccess = false
        isWidgetHidLoadedSuccess = false
        widgetDebtsData = null
        widgetHidData = null
        notifyDataSetChanged()
    }

    /**
     * Checks every position, so each entry with the credential key is refreshed. If none matches,
     * neither the flag nor the data changes. Example: a match at index 2 calls
     * notifyItemChanged(2), which rebinds position 2 with the new data.
     */
    fun updateWidgetCredential(data: WidgetsCredential) {
        for (i in widgetsList.indices) {
            if (widgetsList[i].key == WidgetsKeys.CREDENTIAL.key) {
                isWidgetCreditsLoadedSuccess = true
                widgetCredentialData = data
                notifyItemChanged(i)
            }
        }
    }

    /**
     * data may be null, but the flag is still set to true, so the holder is bound as loaded with
     * null data.
     */
    fun updateWidgetDebts(data: WidgetsDebtsData?) {
        for (i in widgetsList.indices) {
            if (widgetsList[i].key == WidgetsKeys.DEBTS.key) {
                isWidgetDebtsLoadedSuccess = true
                widgetDebtsData = data
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Also replaces accessStatus and the badge flag. The badge flag is used for small cards, and
     * both values are used for medium HID cards.
     */
    fun updateWidgetHid(data: WidgetsHidData?, accessStatus: AccessStatus, showErrorBadgeHID: Boolean) {
        for (i in widgetsList.indices) {
            if (widgetsList[i].key == WidgetsKeys.HID.key) {
                isWidgetHidLoadedSuccess = true
                this.accessStatus = accessStatus
                this.showErrorBadgeHID = showErrorBadgeHID
                widgetHidData = data
                notifyItemChanged(i)
            }
        }
    }

    /**
     * Reaches only the holder stored in widgetSizeMViewHolder and does nothing if none has been
     * created.
     */
    fun removeActivatingDots() {
        widgetSizeMViewHolder?.removeAnimationDots()
    }

    /**
     * Web widgets have no stored data here; each rebind looks up the current entry for the key in
     * widgetWebDataList, so this only redraws whatever that list holds.
     */
    fun updateWidgetWeb(webKey: String) {
        for (i in widgetsList.indices) {
            if (widgetsList[i].key == webKey) {
                notifyItemChanged(i)
            }
        }
    }

    override fun getItemCount(): Int {
        return widgetsList.size
    }

    /**
     * Example: medium with the credential key gives widget_credential, small gives
     * widget_size_s_layout, and any other size gives -1 and so the empty card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (widgetsList[position].size) {
            WidgetSize.widgetSizeMedium -> {
                getWidgetsSizeMViewType(widgetsList[position].key)
            }
            WidgetSize.widgetSizeSmall -> {
                getWidgetsSizeSViewType()
            }
            else -> {
                getWidgetSizeLViewType()
            }
        }
    }

    /**
     * This function returns the view type depends on the Key
     */
    private fun getWidgetsSizeMViewType(widgetsKey: String): Int {
        // Debts and every other medium key map to the same layout, so HID and web medium widgets
        // share WidgetSizeMGeneralViewHolder.
        return when {
            widgetsKey == WidgetsKeys.CREDENTIAL.key -> {
                R.layout.widget_credential
            }
            WidgetsKeys.DEBTS.key == widgetsKey -> {
                R.layout.widget_size_m_layout
            }
            else -> {
                R.layout.widget_size_m_layout
            }
        }
    }

    /**
     * This function will returns the different view type for the widget L
     */
    private fun getWidgetSizeLViewType(): Int {
        // -1 matches no layout id, so onCreateViewHolder inflates the empty card for it.
        return -1
    }

    /**
     * This function will returns the different view type for the widget S
     */
    private fun getWidgetsSizeSViewType(): Int {
        return R.layout.widget_size_s_layout
    }

    /**
     * Follows the same size split as getItemViewType, which is why the casts below match the
     * holder classes created for each view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = widgetsList[position]
        if (data.size == WidgetSize.widgetSizeMedium) {
            onBindViewHolderSizeM(holder, data)
        } else if (data.size == WidgetSize.widgetSizeSmall) {
            // Passes the adapter's current badge flag and the web entry found for this key; that
            // entry may be null.
            onBindVieHolderSizeS(holder, data, showErrorBadgeHID, findWidgetWebDataWithKey(widgetWebDataList, data.key))
        } else {
            onBindVieHolderSizeL()
        }
    }

    /**
     * DATA entries are bound by key; any other type is treated as a web widget. A DATA entry with
     * an unlisted key leaves the holder unbound.
     */
    private fun onBindViewHolderSizeM(holder: RecyclerView.ViewHolder, widgetsData: WidgetsData) {
        if (widgetsData.type == WidgetType.DATA.type) {
            when {
                widgetsData.key == WidgetsKeys.CREDENTIAL.key -> {
                    val viewHolder = holder as WidgetSizeMCredentialViewHolder
                    viewHolder.bind(
                        widgetsData,
                        isWidgetCreditsLoadedSuccess,
                        widgetCredentialData,
                        mainColor,
                        visibleColorInMainBG,
                        clickListener)
                }
                widgetsData.key == WidgetsKeys.DEBTS.key -> {
                    val viewHolder = holder as WidgetSizeMGeneralViewHolder
                    viewHolder.bindWithWidgetDebt(widgetsData, isWidgetDebtsLoadedSuccess, widgetDebtsData, mainColor, clickListener)
                }
                widgetsData.key == WidgetsKeys.HID.key -> {
                    val viewHolder = holder as WidgetSizeMGeneralViewHolder
                    // accessStatus must be non-null here. It comes either from the constructor or
                    // from updateWidgetHid, and a null value throws when a medium HID card binds.
                    viewHolder.bindWithWidgetHid(widgetsData, isWidgetHidLoadedSuccess, widgetHidData, mainColor, accessStatus!!, showErrorBadgeHID, clickListener)
                }
                else -> {
                }
            }
        } else {
            val viewHolder = holder as WidgetSizeMGeneralViewHolder
            // The web data is looked up at bind time, so changes to widgetWebDataList show up on
            // the next rebind.
            viewHolder.bindWithWidgetWeb(findWidgetWebDataWithKey(widgetWebDataList, widgetsData.key), widgetsData, mainColor, clickListener)
        }
    }

    /**
     * Small cards have no credential case; DATA entries with keys other than debts or HID are left
     * unbound.
     */
    private fun onBindVieHolderSizeS(holder: RecyclerView.ViewHolder, widgetsData: WidgetsData, showErrorBadgeHID: Boolean, widgetWebDataWithKey: WidgetWebDataWithKey?) {
        if (widgetsData.type == WidgetType.DATA.type) {
            when {
                widgetsData.key == WidgetsKeys.DEBTS.key -> {
                    val viewHolder = holder as WidgetSizeSViewHolder
                    viewHolder.bindWithWidgetDebt(widgetsData, isWidgetDebtsLoadedSuccess, widgetDebtsData, clickListener)
                }
                widgetsData.key == WidgetsKeys.HID.key -> {
                    val viewHolder = holder as WidgetSizeSViewHolder
                    viewHolder.bindWithWidgetHid(isWidgetHidLoadedSuccess, widgetsData, showErrorBadgeHID, widgetHidData, clickListener)
                }
                else -> {
                }
            }
        } else {
            val viewHolder = holder as WidgetSizeSViewHolder
            viewHolder.bindWithWidgetWeb(widgetWebDataWithKey, widgetsData, clickListener)
        }
    }

    /**
     * Large widgets bind nothing and keep the empty card as it was inflated.
     */
    private fun onBindVieHolderSizeL() {}
}
