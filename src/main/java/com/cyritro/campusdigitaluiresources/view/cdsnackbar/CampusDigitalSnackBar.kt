/*
 * Builds Material Snackbars and styles them in the app's look. makeSnackBar creates one on a theme
 * wrapper with a 7000 ms duration, then the private setDefaultSnackBarConfig applies the line
 * limit, background tint, side and bottom margins, non-capitalized texts, and the fonts, colors
 * and sizes of the action and message. Each public Snackbar extension returns the same Snackbar
 * through apply, so callers can chain them after makeSnackBar to override parts of the defaults or
 * to append a close button.
 */
package com.cyritro.campusdigitaluiresources.view.cdsnackbar

import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.cyritro.campusdigitaluiresources.R

object CampusDigitalSnackBar {
    /**
     * This is a custom duration in milliseconds, passed to Snackbar.make in place of the LENGTH_
     * constants.
     */
    private const val DEFAULT_DURATION = 7000
    private const val DEFAULT_MAX_TEXT_LINES = 3
    /**
     * These dimension resource ids are resolved to pixels against the Snackbar's context when the
     * defaults are applied.
     */
    private val DEFAULT_BOTTOM_MARGIN_WITH_PARENT = R.dimen.snackbar_bottom_margin
    private val DEFAULT_RIGHT_MARGIN_WITH_PARENT = R.dimen.snackbar_right_margin
    private val DEFAULT_LEFT_MARGIN_WITH_PARENT = R.dimen.snackbar_left_margin
    private val DEFAULT_TEXT_SIZE = R.dimen.snackbar_font_size

    fun makeSnackBar(view: View, text: CharSequence): Snackbar {
        // The wrapper applies the CampusDigitalSnackbar style to the context handed to
        // Snackbar.make, without changing the host view's own context.
        val themeWrapper = ContextThemeWrapper(view.context, R.style.CampusDigitalSnackbar)
        val snackBar = Snackbar.make(
            themeWrapper,
            view,
            text,
            DEFAULT_DURATION
        )
        snackBar.setDefaultSnackBarConfig()
        return snackBar
    }

    fun Snackbar.setMessageTextAllCapt(isAllTextCaps: Boolean) = apply {
        // The caps setters work on Material's own message and action views, which they find by
        // their library ids.
        val textView = view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
        textView.isAllCaps = isAllTextCaps
    }

    fun Snackbar.setActionTextAllCapt(isAllTextCaps: Boolean) = apply {
        val button = view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button
        button.isAllCaps = isAllTextCaps
    }

    // A 1px inline width forces the action onto its own line below the message
    fun Snackbar.setActionToNextLine() = apply {
        setMaxInlineActionWidth(1)
    }

    /**
     * The button is inflated with no parent, so the root's XML layout attributes are not turned
     * into params, and they are set explicitly below.
     */
    fun Snackbar.addCloseButton() = apply {
        val layout = view as Snackbar.SnackbarLayout
        val snackBarCloseButton = LayoutInflater.from(view.context)
            .inflate(R.layout.snackbar_close_button, null)
        snackBarCloseButton.setOnClickListener {
            dismiss()
        }
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
        snackBarCloseButton.layoutParams = params
        // The first child of the Snackbar layout is the row holding the message and action, so
        // adding to it places the close button after them at the end of that row.
        val contentView = layout.getChildAt(0) as SnackbarContentLayout
        contentView.addView(snackBarCloseButton)
    }

    fun Snackbar.setMargins(
        left: Int? = null,
        top: Int? = null,
        right: Int? = null,
        bottom: Int? = null
    ) = apply {
        val layout = view
        // Both CoordinatorLayout and FrameLayout parents give margin params, so either works.
        val snackParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        // Each null argument keeps the current margin; for example, setMargins(bottom = 16)
        // changes only the bottom margin and leaves left, top and right as they were.
        snackParams.setMargins(
            left ?: snackParams.leftMargin,
            top ?: snackParams.topMargin,
            right ?: snackParams.rightMargin,
            bottom ?: snackParams.bottomMargin
        )
        // Reassigning the params triggers a new layout, so the changed margins take effect.
        layout.layoutParams = snackParams
    }

    private fun Snackbar.setDefaultSnackBarConfig() {
        val context = context

        setTextMaxLines(DEFAULT_MAX_TEXT_LINES)

        setBackgroundTint(
            ContextCompat.getColor(
                context,
                R.color.campus_digital_snackbar_background_color
            )
        )

        // Top is not passed here, so the top margin keeps whatever value the layout params already
        // had.
        setMargins(
            left = context.resources.getDimensionPixelOffset(DEFAULT_LEFT_MARGIN_WITH_PARENT),
            right = context.resources.getDimensionPixelOffset(DEFAULT_RIGHT_MARGIN_WITH_PARENT),
            bottom = context.resources.getDimensionPixelOffset(DEFAULT_BOTTOM_MARGIN_WITH_PARENT)
        )

        setMessageTextAllCapt(false)

        setActionTextAllCapt(false)

        // Action and message styling run last, after the caps settings, and both read
        // DEFAULT_TEXT_SIZE, so the two texts share one size.
        setActionStyle()

        setTextStyle()
    }

    private fun Snackbar.setActionStyle() {
        setActionTextColor(
            ContextCompat.getColor(
                context,
                R.color.campus_digital_snackbar_action_text_color
            )
        )

        with(view.findViewById<View>(com.google.android.material.R.id.snackbar_action) as Button) {
            // this@setActionStyle selects the Snackbar's context for loading the font, since a
            // bare context inside this block would be the button's.
            typeface = ResourcesCompat.getFont(this@setActionStyle.context, R.font.sourcesanspro_semibold)

            // Zero letter spacing overrides any spacing that the button's style applied.
            letterSpacing = 0f

            // The dimension is already resolved to pixels, so it is applied in PX units to avoid
            // scaling it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(
                    DEFAULT_TEXT_SIZE
                ).toFloat()
            )

        }
    }

    private fun Snackbar.setTextStyle() {
        setTextColor(
            ContextCompat.getColor(
                context,
                R.color.campus_digital_snackbar_text_color
            )
        )

        with(view.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView) {
            // The message uses the regular face while the action uses semibold, and unlike the
            // action the message keeps its letter spacing.
            typeface = ResourcesCompat.getFont(this@setTextStyle.context, R.font.sourcesanspro_regular)

            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimensionPixelSize(
                    DEFAULT_TEXT_SIZE
                ).toFloat()
            )
        }
    }
}
