/*
 * Builds a vertical list of terms checkboxes from Checkbox models, turning each row's description
 * into tappable privacy and legal-notice links. addCheckBox rebuilds the child rows and
 * checkBoxList, which pairs each CheckBox view with its model. Each user tap on a box re-checks
 * whether every box is checked, for the select-all listener, and whether every required box is
 * checked, for the status-button listener. Both listeners are optional; when one is null, its
 * notification is simply skipped. The two exporters turn the current rows into TermsOfService
 * records with version fixed at 1.
 */
package net.cyritro.campusdigitalservices.presentation.custom

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.ReplaceTermsConditionText
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.ReplaceTermsConditionText.replaceLegalNotice

class TermsConditionsCheckBoxList : LinearLayout {
    private var checkBoxSelectedAllListener: CheckBoxSelectedAllListener? = null
    private var statusButtonListener: StatusButtonListener? = null
    /**
     * Filled in row order by addCheckBox. Every check and exporter iterates this list, so it must
     * stay in step with the child views.
     */
    val checkBoxList = ArrayList<CheckBoxWithDaTaModel>()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
    }

    /**
     * Returns this so that the listener setters can be chained.
     */
    fun setStatusButtonListener(statusButtonListener: StatusButtonListener):
            TermsConditionsCheckBoxList {
        this.statusButtonListener = statusButtonListener
        return this
    }

    fun setCheckBoxSelectedAllListener(checkBoxSelectedAllListener: CheckBoxSelectedAllListener):
            TermsConditionsCheckBoxList {
        this.checkBoxSelectedAllListener = checkBoxSelectedAllListener
        return this
    }

    /**
     * Clears the list and the child views first, so calling this again replaces the rows instead
     * of duplicating them. It sends no button status, so the status listener first hears after a
     * tap, selectAll or deselectAll.
     */
    fun addCheckBox(
        checkboxModelList: List<Checkbox>,
        showPrivacy: () -> Unit,
        showLegalNotice: () -> Unit
    ) {
        checkBoxList.clear()
        removeAllViews()
        intAttribute()
        checkboxModelList.forEachIndexed { index, checkbox ->
            val container = createCheckboxWithText(
                index == 0, checkbox.description, showPrivacy, showLegalNotice
            )
            // Looks up the checkbox id inside this row only, so that each view is paired with its
            // own model.
            val checkBox = container.findViewById<CheckBox>(
                R.id.campus_service_terms_condition_check_box_container_checkbox
            )
            checkBoxList.add(
                CheckBoxWithDaTaModel(
                    checkBoxData = checkbox,
                    checkBox = checkBox
                )
            )
            addView(container)
        }
    }

    private fun createCheckboxWithText(
        isFirstChecked: Boolean,
        description: String,
        showPrivacy: () -> Unit,
        showLegalNotice: () -> Unit
    ): View {
        val inflater = LayoutInflater.from(context)

        // Inflating with attachToRoot false gives the row this layout's LayoutParams without
        // adding it yet. addCheckBox adds the row after pairing it.
        val container = inflater.inflate(
            R.layout.campus_service_terms_condition_check_box_container, this, false
        )

        val checkBoxContainer =
            (container.findViewById(
                R.id.campus_service_terms_condition_check_box_container_checkbox
            ) as CheckBox)
        val textContainer = container.findViewById(
            R.id.campus_service_terms_condition_check_box_container_tv
        ) as TextView

        // The click arrives after the toggle, so isChecked already holds the new state. Unchecking
        // a box sends onDeselected, while checking one sends onAllSelected only if every box is
        // now checked. The button status is refreshed in both cases.
        checkBoxContainer.setOnClickListener {
            if (!checkBoxContainer.isChecked) {
                checkBoxSelectedAllListener?.onDeselected()
            } else {
                checkIsAllChecked()
            }
            checkIfNeedEnabledButton()
        }

        textContainer.apply {
            this.let {
                val context = it.context
                // The privacy link is applied first, then the legal notice is applied to the
                // resulting spannable. Each span runs its own callback.
                ReplaceTermsConditionText.replacePrivacyPolicy(
                    description,
                    context,
                    showPrivacy
                ).let { spannableStringBuilder ->
                    it.text = spannableStringBuilder.replaceLegalNotice(
                        context,
                        showLegalNotice
                    )
                }
            }
            // LinkMovementMethod is what makes the spans respond to taps.
            this.movementMethod = LinkMovementMethod.getInstance()
        }

        // Only the first row loses its top margin, so the list starts flush.
        if (isFirstChecked) {
            removeCheckBoxContainerMarginTop(container)
        }
        return container
    }

    /**
     * LinearLayout's LayoutParams extend MarginLayoutParams, which makes the cast hold.
     * Reassigning the params requests a new layout.
     */
    private fun removeCheckBoxContainerMarginTop(container: View) {
        (container.layoutParams as ViewGroup.MarginLayoutParams)
            .apply {
                topMargin = 0
            }.let {
                container.layoutParams = it
            }
    }

    /**
     * Only required boxes count. For example, three rows where the single unchecked one is
     * optional yield true. The loop stops at the first unchecked required box, and an empty list
     * yields true.
     */
    private fun checkIfNeedEnabledButton() {
        var allIsChecked = true
        for (checkBox in checkBoxList) {
            if (checkBox.checkBoxData.required && !checkBox.checkBox.isChecked) {
                allIsChecked = false
                break
            }
        }
        statusButtonListener?.setStatusButton(allIsChecked)

    }

    /**
     * Unlike the button check, this counts every box, required or not. It notifies only when the
     * result is true.
     */
    private fun checkIsAllChecked() {
        var allIsChecked = true
        for (checkBox in checkBoxList) {
            if (!checkBox.checkBox.isChecked) {
                allIsChecked = false
                break
            }
        }
        if (allIsChecked) {
            checkBoxSelectedAllListener?.onAllSelected()
        }
    }

    // Checked terms as accepted, plus unchecked commercial terms as not accepted
    fun getAllTermsOfServiceChecked(): ArrayList<TermsOfService> {
        // A checked row gives status true whatever its type. An unchecked row is kept only if its
        // type contains "comercial". For example, legal checked, comercial unchecked and legal
        // unchecked give [legal true, comercial false].
        val allTermsOfService = arrayListOf<TermsOfService>()
        checkBoxList.forEach {
            val checkBoxData = it.checkBoxData
            if (it.checkBox.isChecked)
                allTermsOfService.add(
                    TermsOfService(
                        id = checkBoxData.id,
                        version = 1,
                        status = true,
                        type = checkBoxData.type
                    )
                )
            else {
                if (it.checkBoxData.type.contains("comercial")) {
                    allTermsOfService.add(
                        TermsOfService(
                            id = checkBoxData.id,
                            version = 1,
                            status = false,
                            type = checkBoxData.type
                        )
                    )
                }
            }
        }
        return allTermsOfService
    }

    /**
     * Lists every row whose type contains "comercial" with status false, whatever its checked
     * state.
     */
    fun getAllCommercialCheckbox(): java.util.ArrayList<TermsOfService> {
        return ArrayList<TermsOfService>().apply {
            checkBoxList.forEach {
                if (it.checkBoxData.type.contains("comercial")) {
                    TermsOfService(
                        id = it.checkBoxData.id,
                        version = 1,
                        status = false,
                        type = it.checkBoxData.type
                    ).let { data ->
                        this.add(data)
                    }
                }
            }
        }
    }

    /**
     * Setting isChecked in code does not fire the click listeners, so the select-all listener is
     * not told. Only the button status is refreshed.
     */
    fun selectAll() {
        checkBoxList.forEach {
            it.checkBox.isChecked = true
        }
        checkIfNeedEnabledButton()
    }

    fun deselectAll() {
        checkBoxList.forEach {
            it.checkBox.isChecked = false
        }
        checkIfNeedEnabledButton()
    }

    @Suppress("EmptyFunctionBlock")
    private fun intAttribute(){
    }

    /**
     * Receives true when every required box is checked, otherwise false.
     */
    interface StatusButtonListener {
        fun setStatusButton(allIsChecked: Boolean)
    }

    interface CheckBoxSelectedAllListener {
        fun onAllSelected()
        fun onDeselected()
    }

    data class CheckBoxWithDaTaModel(
        val checkBox: CheckBox,
        val checkBoxData: Checkbox
    )
}
