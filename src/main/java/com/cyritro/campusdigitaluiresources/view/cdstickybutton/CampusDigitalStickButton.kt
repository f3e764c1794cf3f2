/*
 * A sticky footer holding a primary CampusDigitalButton and an optional plain secondary Button,
 * inflated from campus_digital_sticky_button into this ConstraintLayout. Construction first reads
 * isShowSecondaryButton from the XML attributes, defaulting to true. It then inflates the layout
 * and binds both views before applying visibility, so the flag is already set when it is checked.
 * Callers chain the configure and set methods, which each return this, to set texts, click
 * handlers, enabled style and secondary visibility. The getters expose the underlying Button
 * views.
 */
package com.cyritro.campusdigitaluiresources.view.cdstickybutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.clickWithTrigger
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.visible
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener

/**
 * Passes R.style.CampusDigitalButtonStyle as the defStyleRes argument of the four-argument
 * ConstraintLayout constructor.
 */
class CampusDigitalStickButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle, R.style.CampusDigitalButtonStyle) {

    private lateinit var buttonPrimary: CampusDigitalButton
    private lateinit var buttonSecondary: Button
    /**
     * Starts as true, is overwritten by the XML attribute in init, and is overwritten again by
     * setIsShowSecondaryButton.
     */
    private var isShowSecondaryButton = true

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CampusDigitalStickButton)
        isShowSecondaryButton =
            typedArray.getBoolean(R.styleable.CampusDigitalStickButton_isShowSecondaryButton, true)
        typedArray.recycle()

        LayoutInflater.from(context).inflate(
            R.layout.campus_digital_sticky_button,
            this,
            true
        )
        // Must run after inflate with attachToRoot true, because findViewById searches the
        // children that inflate just added.
        init()
    }

    private fun init() {
        buttonPrimary = findViewById(R.id.cd_sticky_button_primary)
        buttonSecondary = findViewById(R.id.cd_sticky_button_secondary)
        setButtonSecondaryVisibility()
    }

    fun configurePrimaryButton(
        text: String,
        onButtonClick: () -> Unit
    ): CampusDigitalStickButton {
        // Wraps the caller's lambda in a CampusDigitalButtonListener whose onClick just invokes
        // it.
        buttonPrimary.configure(
            text,
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    onButtonClick()
                }
            },
            false,
            false
        )
        return this
    }

    fun configureSecondaryButton(
        text: String,
        onButtonClick: () -> Unit
    ): CampusDigitalStickButton {
        buttonSecondary.text = text
        buttonSecondary.clickWithTrigger {
            onButtonClick()
        }
        return this
    }

    fun setPrimaryButtonEnabled(isEnabled: Boolean): CampusDigitalStickButton {
        buttonPrimary.setStyle(isEnabled)
        return this
    }

    fun setIsShowSecondaryButton(isShowSecondaryButton: Boolean): CampusDigitalStickButton {
        this.isShowSecondaryButton = isShowSecondaryButton
        setButtonSecondaryVisibility()
        return this
    }

    fun isPrimaryButtonEnabled(): Boolean {
        return buttonPrimary.isEnabled
    }

    private fun setButtonSecondaryVisibility() {
        // Runs from both init and setIsShowSecondaryButton, and sets the primary button's bottom
        // padding only in the hidden branch.
        if (isShowSecondaryButton) {
            buttonSecondary.visible()
        } else {
            buttonSecondary.gone()
            // With only the primary button shown, it gets extra bottom padding
            buttonPrimary.setInsidePaddingBottom(
                context.resources.getDimensionPixelSize(
                    R.dimen.sticky_button_padding_bottom_only_show_primary_button
                )
            )
        }
    }

    fun getButtonPrimary(): Button {
        return buttonPrimary.button
    }

    fun getButtonSecondary(): Button {
        return buttonSecondary
    }


}
