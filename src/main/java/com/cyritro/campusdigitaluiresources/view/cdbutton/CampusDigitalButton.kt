/*
 * A compound view that inflates a layout holding one Button and styles it from a primary or
 * secondary color palette, or a fixed disabled palette. Construction reads an optional bottom
 * inset from styled attributes, inflates the layout, finds the button and records its elevation,
 * then loads the default color state lists. configure sets the text, the role, the click listener
 * and the separator's visibility. The color setters update both the button and the stored palette
 * for the current role, so setStyle can bring those colors back after the button is disabled and
 * enabled again.
 */
package com.cyritro.campusdigitaluiresources.view.cdbutton

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.clickWithTrigger
import com.cyritro.campusdigitaluiresources.utils.ViewPosition

class CampusDigitalButton @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr) {

    lateinit var button: Button
        private set

    /**
     * Elevation the inflated button had at construction. setStyle sets elevation to 0 when
     * disabling and restores this value for an enabled primary button.
     */
    private var defaultButtonElevation: Float = 0.0f

    private var isSecondaryButton: Boolean = false
    /**
     * -1 means no inset was given, and modifyInsidePaddingBottom then leaves the layout's own
     * margin alone. The value is applied as the button's bottom margin, not as padding.
     */
    private var buttonMarginBottom = -1

    /**
     * The color setters overwrite only the pair that matches isSecondaryButton, and setStyle
     * paints that same pair when the button is enabled.
     */
    private var colorPrimary: ColorStateList? = null
    private var colorTextPrimary: ColorStateList? = null
    private var colorSecondary: ColorStateList? = null
    private var colorTextSecondary: ColorStateList? = null

    init {
        with(
            context.obtainStyledAttributes(
                attributeSet,
                R.styleable.CampusDigitalButton,
                defStyleAttr,
                R.style.CampusDigitalButtonStyle
            )
        ) {
            // Falls back to -1 when neither the XML nor CampusDigitalButtonStyle supplies the
            // attribute.
            buttonMarginBottom =
                getDimensionPixelSize(
                    R.styleable.CampusDigitalButton_insidePaddingBottom,
                    -1
                )
            // Releases the TypedArray, so it must not be read after this point.
            recycle()
        }

        val inflater = LayoutInflater.from(context)
        // Attaching to this makes the inflated views children of this view, which lets init find
        // the button by id.
        inflater.inflate(R.layout.campus_digital_button, this, true)
        // Must follow inflation because init looks up the button. It uses none of the color
        // fields, which are only loaded below.
        init()

        this.colorPrimary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color)
        this.colorTextPrimary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_text)

        this.colorSecondary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_secondary)
        this.colorTextSecondary =
            ContextCompat.getColorStateList(context, R.color.campus_digital_button_color_secondary_text)
    }


    private fun init() {
        button = findViewById(R.id.cd_button)
        this.defaultButtonElevation = button.elevation

        modifyInsidePaddingBottom()
    }

    fun setInsidePaddingBottom(paddingBottom: Int) {
        buttonMarginBottom = paddingBottom
        modifyInsidePaddingBottom()
    }

    private fun modifyInsidePaddingBottom() {
        // Example: setInsidePaddingBottom(16) sets bottomMargin to 16 px. A later call with -1
        // leaves it at 16 rather than resetting it.
        if (buttonMarginBottom != -1) {
            ((button.layoutParams) as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = buttonMarginBottom
                // Assigning layoutParams back requests a new layout, so the margin takes effect.
                button.layoutParams = this
            }
        }
    }

    fun configure(text: String, backgroundColor: Int? = null, listener: CampusDigitalButtonListener, isSecondary: Boolean = false, withSeparator: Boolean = true) {
        button = findViewById(R.id.cd_button)

        button.setText(text)

        isSecondaryButton = isSecondary
        // Runs before the custom color is handled. The stored palette is painted first, then the
        // tint is overridden, and the new color is saved so later setStyle calls keep it.
        setStyle(true)

        backgroundColor?.let { color ->
            if(isSecondary) {
                colorSecondary = ColorStateList.valueOf(color)
            } else {
                colorPrimary = ColorStateList.valueOf(color)

            }
            button.backgroundTintList = ColorStateList.valueOf(color)
        }

        addListener(listener)

        if(withSeparator.not()) {
            // Only ever hides the separator; passing true does not make it visible again.
            findViewById<View>(R.id.layout_navigation_separation_view).visibility = View.GONE
        }
    }
    /**
     * Add icon to the button
     * @param resource R.drawable. ...
     * @param position enum thar indicates the position of the icon related to the text
     */
    fun addIcon(resource: Int, position: ViewPosition) {
        // Each branch passes 0 for the other three sides, so adding an icon removes any icon set
        // earlier on another side.
        when(position) {
            ViewPosition.LEFT -> button.setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0)
            ViewPosition.RIGHT -> button.setCompoundDrawablesWithIntrinsicBounds(0, 0, resource, 0)
            ViewPosition.BOTTOM -> button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, resource)
            ViewPosition.TOP -> button.setCompoundDrawablesWithIntrinsicBounds(0, resource, 0, 0)
        }
    }

    fun addListener(listener: CampusDigitalButtonListener) {
        button.clickWithTrigger {
            listener.onClick()
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException on a string it cannot parse, before either
     * field or the tint is changed.
     */
    fun setColorBackground(backgroundColor: String) {
        if(isSecondaryButton) {
            colorSecondary = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        } else {
            colorPrimary = ColorStateList.valueOf(Color.parseColor(backgroundColor))
        }

        button.backgroundTintList = ColorStateList.valueOf(Color.parseColor(backgroundColor))
    }

    fun setColorBackground(backgroundColor: Int) {
        if(isSecondaryButton) {
            colorSecondary = ColorStateList.valueOf(backgroundColor)
        } else {
            colorPrimary = ColorStateList.valueOf(backgroundColor)
        }
        button.backgroundTintList = ColorStateList.valueOf(backgroundColor)
    }

    fun setTextColor(textColor: String) {
        if(isSecondaryButton) {
            colorTextSecondary = ColorStateList.valueOf(Color.parseColor(textColor))
        } else {
            colorTextPrimary = ColorStateList.valueOf(Color.parseColor(textColor))
        }
        button.setTextColor(Color.parseColor(textColor))
    }

    /**
     * Takes an already resolved ARGB color, not a color resource id.
     */
    fun setTextColor(textColor: Int) {
        if(isSecondaryButton) {
            colorTextSecondary = ColorStateList.valueOf(textColor)
        } else {
            colorTextPrimary = ColorStateList.valueOf(textColor)
        }
        button.setTextColor(ColorStateList.valueOf(textColor))
    }

    /**
     * Reports the inner button's state rather than this container's.
     */
    override fun isEnabled(): Boolean = button.isEnabled

    fun isEnabled(isEnabled: Boolean) {
        button.isEnabled = isEnabled
        setStyle(isEnabled)
    }

    /**
     * When disabled, the button gets the regular font, no elevation and the disabled palettes. The
     * secondary branch leaves isEnabled and the typeface as the previous call set them.
     */
    fun setStyle(isEnabled: Boolean) {
        if(!isEnabled) {
            button.isEnabled = false
            button.elevation = 0f
            button.typeface = ResourcesCompat.getFont(
                context,
                R.font.sourcesanspro_regular
            )
            button.backgroundTintList = ContextCompat.getColorStateList(
                context,
                R.color.campus_digital_button_color_disabled
            )
            button.setTextColor(
                ContextCompat.getColorStateList(
                    context,
                    R.color.campus_digital_button_color_disabled_text
                )
            )
        } else if(isSecondaryButton) {
            button.backgroundTintList = colorSecondary
            button.setTextColor(colorTextSecondary)
            button.elevation = 0f
        } else {
            button.isEnabled = true
            button.typeface = ResourcesCompat.getFont(
                context,
                R.font.sourcesanspro_semibold
            )
            button.backgroundTintList = colorPrimary
            button.elevation = defaultButtonElevation
            button.setTextColor(colorTextPrimary)
        }
    }

    /**
     * A null argument leaves that side's margin unchanged. For example, setMargins(8, null, null,
     * 0) sets the left margin to 8 and the bottom margin to 0.
     */
    fun setMargins(left: Int?, right: Int?, top: Int?, bottom: Int?) {
        val params = (button.layoutParams as MarginLayoutParams)
        left?.run { params.leftMargin = this }
        right?.run { params.rightMargin = this }
        top?.run { params.topMargin = this }
        bottom?.run { params.bottomMargin = this }
        button.layoutParams = params
    }

}
