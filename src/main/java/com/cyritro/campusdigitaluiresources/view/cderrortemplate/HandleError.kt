/*
 * HandleError turns one ErrorCategory into the content of an error template: the top icon, title
 * and subtitle, the lower title, the middle part, two buttons and a close icon. Each public method
 * reads the same category on its own. It first checks whether the category is blocking or
 * non-blocking, and then branches on the concrete subError type. Most methods first reset their
 * views to a default visibility and then hide or change them per case, so a view left hidden by an
 * earlier call is shown again. Button clicks go to listener objects held by the sub-error, and
 * RetryOnceError keeps a mutable isRetryYet flag that the primary button's click sets.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.ImageButton
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.databinding.CampusDigitalErrorTemplatePartBelowBinding
import com.cyritro.campusdigitaluiresources.databinding.CampusDigitalErrorTemplatePartMiddleBinding
import com.cyritro.campusdigitaluiresources.databinding.CampusDigitalErrorTemplatePartTopBinding
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.visible
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError.DataError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError.RetryError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError.RetryNotNetworkConnectionError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError.RetryOnceError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError.SessionError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory.CategoryBlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory.CategoryNonBlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.NonBlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.NonBlockingError.NoBlockingError

/**
 * The category is fixed at construction and never reassigned, so the set methods need no
 * particular order and repeated calls give the same views for the same flag state.
 */
class HandleError(private val errorCategory: ErrorCategory) {

    fun setPartTopTextAndVisibility(binding: CampusDigitalErrorTemplatePartTopBinding) {

        val context = binding.root.context

        // These defaults stay in place when no branch matches, for example a blocking category
        // whose subError is not a BlockingError; the texts are then empty and the rain icon is
        // shown.
        var title: String = ""
        var subtitle: String = ""
        var icon: Int = R.drawable.ic_error_template_rain

        // Both text views are made visible before the branches run, which undoes a gone() from an
        // earlier call on the same binding; only the DataError case hides the subtitle again.
        binding.tvPartTopErrorTitle.visible()
        binding.tvPartTopErrorSubTitle.visible()

        if (errorCategory is CategoryBlockingError && errorCategory.subError is BlockingError) {
            when (val error = errorCategory.subError) {
                is RetryOnceError -> {

                    // isRetryYet chooses between the before-retry and after-retry texts; the
                    // primary button's RetryOnceError callback sets it to true after the first
                    // click.
                    if (error.isRetryYet) {
                        title =
                            context.getString(R.string.error_template_part_top_error_block_after_retry_title)
                        subtitle =
                            context.getString(R.string.error_template_part_top_error_block_after_retry_subtitle)
                    } else {
                        title =
                            context.getString(R.string.error_template_part_top_error_block_before_retry_title)
                        subtitle =
                            context.getString(R.string.error_template_part_top_error_block_before_retry_subtitle)
                    }
                }

                is RetryError -> {
                    title =
                        context.getString(R.string.error_template_part_top_error_block_before_retry_title)
                    subtitle =
                        context.getString(R.string.error_template_part_top_error_block_before_retry_subtitle)
                }

                is SessionError -> {
                    title =
                        context.getString(R.string.error_template_part_top_error_block_session_title)
                    subtitle =
                        context.getString(R.string.error_template_part_top_error_block_session_subtitle)
                }

                is DataError -> {
                    title =
                        context.getString(R.string.error_template_part_top_error_block_data_title)
                    // DataError assigns no subtitle, so it stays empty, and the subtitle view is
                    // hidden instead of showing a blank line.
                    binding.tvPartTopErrorSubTitle.gone()
                }

                is RetryNotNetworkConnectionError -> {
                    // This is the only case that replaces the default icon.
                    icon = R.drawable.ic_error_template_cloud_slash
                    title =
                        context.getString(R.string.error_template_part_top_error_block_not_network_connection_title)
                    subtitle =
                        context.getString(R.string.error_template_part_top_error_block_not_network_connection_subtitle)
                }
            }
        }

        // A category matches at most one of the two type checks, so this block never overwrites
        // values set by the blocking block.
        if (errorCategory is CategoryNonBlockingError && errorCategory.subError is NonBlockingError) {
            when (errorCategory.subError) {
                is NoBlockingError -> {
                    title = context.getString(R.string.error_template_part_top_error_not_block_title)
                    subtitle =
                        context.getString(R.string.error_template_part_top_error_not_block_subtitle)
                }
            }
        }

        // Views are written once after both branches, so each case only has to change the local
        // values that differ from the defaults.
        binding.imagePartTopError.setImageResource(icon)
        binding.tvPartTopErrorTitle.text = title
        binding.tvPartTopErrorSubTitle.text = subtitle
    }

    fun setPartBelowTextAndVisibility(binding: CampusDigitalErrorTemplatePartBelowBinding) {

        val context = binding.root.context

        var title = ""

        val errorTemplateParteBelowTvTitle = binding.errorTemplateParteBelowTvTitle

        // The cast requires the title's parent to provide MarginLayoutParams; any other params
        // type would throw ClassCastException here.
        val marginLayoutParams =
            errorTemplateParteBelowTvTitle.layoutParams as MarginLayoutParams

        // The start margin is reset to zero on every call, so only DataError ends up indented,
        // even on a reused binding.
        marginLayoutParams.marginStart = 0

        if (errorCategory is CategoryBlockingError && errorCategory.subError is BlockingError) {
            when (errorCategory.subError) {
                is RetryOnceError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_block_retry_title)
                }

                is RetryError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_block_retry_title)
                }

                is SessionError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_block_session_title)
                }

                is DataError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_block_data_title)
                    // getDimensionPixelSize turns the 8sdp dimension into whole pixels for the
                    // current screen.
                    marginLayoutParams.marginStart =
                        context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._8sdp)
                }

                is RetryNotNetworkConnectionError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_block_retry_title)
                }
            }
        }

        if (errorCategory is CategoryNonBlockingError && errorCategory.subError is NonBlockingError) {
            when (errorCategory.subError) {
                is NoBlockingError -> {
                    title =
                        context.getString(R.string.error_template_part_below_error_not_block_title)
                }
            }
        }

        errorTemplateParteBelowTvTitle.text = title

        // The params object is assigned back so the changed margin is applied on the next layout.
        errorTemplateParteBelowTvTitle.layoutParams = marginLayoutParams
    }

    @SuppressLint("ResourceType")
    fun setButtonPrimaryStyleAndVisibility(
        buttonPrimary: CampusDigitalButton,
        showStatusLoading: () -> Unit
    ) {
        val context = buttonPrimary.context

        // The callback defaults to a no-op, so a case that sets none, such as DataError, still
        // gives the button a valid listener.
        var listenerCallback: () -> Unit = {}
        var buttonText: String = ""
        var resColor: Int = context.getColor(R.color.campus_digital_button_color)
        var resColorTextButton: Int = context.getColor(R.color.campus_digital_button_color_text)
        var showBorder: Boolean = false
        val showBackgroundColor = false

        // The primary button is made visible first; only DataError hides it again, though it is
        // still configured with empty text and the no-op callback.
        buttonPrimary.visible()

        if (errorCategory is CategoryBlockingError && errorCategory.subError is BlockingError) {
            when (val error = errorCategory.subError) {
                is RetryOnceError -> {

                    buttonText = if (error.isRetryYet) {
                        context.getString(R.string.error_template_button_primary_error_block_after_retry_text)
                    } else {
                        context.getString(R.string.error_template_button_primary_error_block_retry_text)
                    }

                    // The callback passes the flag before it changes it: the first click calls
                    // retryButtonOnClick(false) and sets the flag to true, and every later click
                    // passes true. The button text was chosen when this method ran, so it changes
                    // only after the method runs again.
                    listenerCallback = {
                        error.errorBlockRetryListener.retryButtonOnClick(error.isRetryYet)
                        error.isRetryYet = true
                    }
                }

                is RetryError -> {
                    buttonText =
                        context.getString(R.string.error_template_button_primary_error_block_retry_text)
                    listenerCallback = {
                        error.errorBlockRetryListener.retryButtonOnClick()
                    }
                }

                is DataError -> {
                    buttonPrimary.gone()
                }

                is SessionError -> {
                    // showBorder is passed to configure as isSecondary, so the session button
                    // takes the bordered style with the template background color and its own text
                    // color.
                    showBorder = true

                    resColor =
                        context.getColor(R.color.campus_digital_error_template_background_color)

                    resColorTextButton =
                        context.getColor(R.color.campus_digital_error_template_button_primary_session_error_text_color)

                    buttonText =
                        context.getString(R.string.error_template_button_primary_error_block_session_after_retry_text)

                    listenerCallback = {
                        error.errorInitSessionButtonOnclickListener.initSessionButtonOnClick()
                    }
                }

                is RetryNotNetworkConnectionError -> {

                    buttonText =
                        context.getString(R.string.error_template_button_primary_error_block_retry_text)

                    listenerCallback = {
                        error.errorRetryNotNetworkConnectionOnClickListener.retryNotNetworkConnectionButtonOnClick()
                    }
                }
            }
        }

        if (errorCategory is CategoryNonBlockingError && errorCategory.subError is NonBlockingError) {
            when (val subError = errorCategory.subError) {
                is NoBlockingError -> {

                    buttonText =
                        context.getString(R.string.error_template_button_primary_error_not_block_text)

                    // The non-blocking primary button passes false, while the secondary button for
                    // the same error passes true, so the listener can tell which button was
                    // pressed.
                    listenerCallback = {
                        subError.errorNotBlockRetryListener.retryButtonOnClick(false)
                    }
                }
            }
        }

        buttonPrimary.configure(
            text = buttonText,
            backgroundColor = resColor,
            listener = object : CampusDigitalButtonListener {
                // showStatusLoading runs before the case callback on every click, including the
                // no-op default, so the loading state appears even when no listener is called.
                override fun onClick() {
                    showStatusLoading()
                    listenerCallback.invoke()
                }
            },
            isSecondary = showBorder,
        )
        // The text color is set after configure, so it is the last color applied to the button's
        // text.
        buttonPrimary.setTextColor(resColorTextButton)

        // The width is forced to WRAP_CONTENT in every case, whatever the layout file declares.
        buttonPrimary.button.apply {
            // Obtener los LayoutParams
            val layoutParams = this.layoutParams
            // Cambiar el ancho programáticamente
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Establecer los LayoutParams actualizados
            this.layoutParams = layoutParams
        }
    }

    /**
     * The middle part is shown by default and hidden only for DataError, which also hides the top
     * subtitle and the primary button.
     */
    fun setPartMiddleVisibility(binding: CampusDigitalErrorTemplatePartMiddleBinding) {
        binding.root.visible()
        if (errorCategory is CategoryBlockingError && errorCategory.subError is BlockingError) {
            when (errorCategory.subError) {
                is DataError -> {
                    binding.root.gone()
                }
            }
        }
    }

    fun setButtonSecondaryStyleAndVisibility(buttonSecondary: CampusDigitalButton) {
        val context = buttonSecondary.context

        // Cases that hide the secondary button keep this no-op callback, since they set no
        // listener of their own.
        var listenerCallback: () -> Unit = {}

        buttonSecondary.visible()

        // Among the blocking errors, only DataError keeps the secondary button visible.
        if (errorCategory is CategoryBlockingError && errorCategory.subError is BlockingError) {
            when (val subError = errorCategory.subError) {
                is RetryOnceError -> {
                    buttonSecondary.gone()
                }

                is RetryError -> {
                    buttonSecondary.gone()
                }

                is DataError -> {
                    // For DataError the secondary button is the only visible button, and it goes
                    // to the close-session listener.
                    listenerCallback = {
                        subError.errorCloseSessionOnclickListener.closeSessionButtonOnClick()
                    }
                }

                is SessionError -> {
                    buttonSecondary.gone()
                }

                is RetryNotNetworkConnectionError -> {
                    buttonSecondary.gone()
                }
            }
        }

        if (errorCategory is CategoryNonBlockingError && errorCategory.subError is NonBlockingError) {
            when (val subError = errorCategory.subError) {
                is NoBlockingError -> {
                    listenerCallback = {
                        subError.errorNotBlockRetryListener.retryButtonOnClick(true)
                    }
                }
            }
        }

        // Text, background, border and text color are the same in every case; only the click
        // callback differs.
        buttonSecondary.configure(
            text = context.getString(R.string.error_template_button_secondary_text),
            backgroundColor = context.getColor(R.color.campus_digital_error_template_background_color),
            listener = object : CampusDigitalButtonListener {
                override fun onClick() {
                    listenerCallback.invoke()
                }
            },
            isSecondary = true,
        )

        buttonSecondary.setTextColor(context.getColor(R.color.campus_digital_button_color_secondary_text))

        buttonSecondary.button.apply {
            // Obtener los LayoutParams
            val layoutParams = this.layoutParams
            // Cambiar el ancho programáticamente
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // Establecer los LayoutParams actualizados
            this.layoutParams = layoutParams
        }
    }

    /**
     * The close icon is hidden by default and shown only for NoBlockingError, so blocking errors
     * offer no close icon.
     */
    fun setCloseButtonVisibility(iconButtonClose: ImageButton) {
        iconButtonClose.gone()

        if (errorCategory is CategoryNonBlockingError && errorCategory.subError is NonBlockingError) {
            when (errorCategory.subError) {
                is NoBlockingError -> {
                    iconButtonClose.visible()
                    // The click goes to CampusDigitalErrorDialogManager.forceDismissErrorDialog
                    // rather than to a listener on the sub-error, so no error listener is told
                    // about it.
                    iconButtonClose.setOnClickListener {
                        CampusDigitalErrorDialogManager.forceDismissErrorDialog()
                    }
                }
            }
        }
    }
}
