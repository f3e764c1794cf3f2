/*
 * Shows a full-screen error popup whose texts, icon and buttons come from an ErrorFragmentModel.
 * setCustomView fills the inflated layout: it tints the background, wires the retry button, the
 * optional close button and the optional version link, then sets the texts and icon. The retry and
 * close buttons both report to the same ErrorWindowsButtonListener. A screen-view analytics event
 * is sent each time the window is shown, when failAgain brings the content back, and when the
 * version popup closes. dismiss only closes the window while canDismiss is set; otherwise it sends
 * the user to the home screen.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import java.lang.ref.WeakReference
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.ErrorFragmentBinding
import net.cyritro.campusdigital.models.errorFragmentArg.ErrorFragmentModel
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.invisible
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.popupwindow.common.CustomFullPopupWindow
import net.cyritro.campusdigital.view.popupwindow.version.VersionWindow
import net.cyritro.campusdigital.view.utils.AnalyticsHelper
import net.cyritro.campusdigital.view.utils.ScreenViewName

/**
 * The anchor view is held weakly and set to null on a real dismiss, so the version popup can only
 * be shown while the window is still open.
 */
class ErrorWindow(
    private val errorFragmentModel: ErrorFragmentModel,
    private val errorWindowsButtonListener: ErrorWindowsButtonListener,
    private var mAnchorParentView: WeakReference<View>?,
    private var buttonMethodType: ErrorWindowsErrorType,
    context: Context,
) : CustomFullPopupWindow<ErrorFragmentBinding>(
    context
) {

    init {
        initView(context)
    }

    override fun getViewBinding(layoutInflater: LayoutInflater): ErrorFragmentBinding {
        return ErrorFragmentBinding.inflate(layoutInflater)
    }

    /**
     * Shows the error content again and hides the progress bar, undoing showLoading, then repeats
     * the analytics event for the restored screen.
     */
    fun failAgain() {
        contentView.findViewById<View>(R.id.error_fragment_constraintLayout).visible()
        contentView.findViewById<View>(R.id.error_loading_progressBar).invisible()
        sendAnalytics()
    }

    /**
     * A custom screen name from the model takes precedence. When it is null, the name is looked up
     * as a string resource keyed by this class's simple name, "ErrorWindow".
     */
    fun sendAnalytics() {
        errorFragmentModel.errorToSendAnalytics?.let {
            AnalyticsHelper.sendEventScreenName(
                errorFragmentModel.errorToSendAnalytics
            )
        } ?: run {
            AnalyticsHelper.sendEventScreenName(
                contentView.context.getString(ScreenViewName.getScreenViewRes(getClassSimpleName()))
            )
        }
    }

    companion object {
        private val TAG = ErrorWindow::class.simpleName
    }

    /**
     * Runs in this order: background, buttons, below-text visibility, texts, information-link
     * visibility, icon.
     */
    override fun setCustomView(context: Context) {
        setBackgroundColor(context)
        configureButton(context)
        setTextBelowVisible()
        configTextError(context)
        setButtonInformationVisible()
        setIconView(context)
    }

    override fun getContentParentView(): ConstraintLayout = binding.errorFragmentConstraintLayout

    override fun getClassSimpleName(): String? = TAG

    private fun setBackgroundColor(context: Context) {
        ColorUtils.getColorWithAlpha(
            ContextCompat.getColor(context, R.color.main_color),
            0.25f
        ).also {
            contentView.findViewById<View>(R.id.error_fragment_constraintLayout)
                .setBackgroundColor(it)
        }
    }

    private fun configureButton(context: Context) {
        // textButton must be either a String or an Int string-resource id. Any other value,
        // including null, throws at the cast.
        val buttonContent =
            if (errorFragmentModel.textButton is String) errorFragmentModel.textButton else context.getString(
                errorFragmentModel.textButton as Int
            )

        contentView.findViewById<CampusDigitalButton>(R.id.error_fragment_button_to_try_again)
            .apply {
                configure(
                    text = buttonContent!!,
                    null,
                    object : CampusDigitalButtonListener {
                        override fun onClick() {
                            errorWindowsButtonListener.onButtonClick(context)
                        }
                    },
                    isSecondary = false
                )
                // After configure, the inner button gets its semibold font and its 32/11
                // horizontal/vertical padding set again.
                button.apply {
                    typeface = ResourcesCompat.getFont(
                        context,
                        R.font.sourcesanspro_semibold
                    )
                    setPadding(
                        context.resources.getDimensionPixelOffset(R.dimen._32sdp),
                        context.resources.getDimensionPixelOffset(R.dimen._11sdp),
                        context.resources.getDimensionPixelOffset(R.dimen._32sdp),
                        context.resources.getDimensionPixelOffset(R.dimen._11sdp)
                    )
                }
            }

        contentView.findViewById<TextView>(R.id.error_fragmet_button_inf_version)
            .setOnClickListener {
                showVersion(context)
            }

        contentView.findViewById<ImageView>(R.id.error_fragment_button_close).apply {
            // Only an explicit true shows the close button. Both null and false hide it and leave
            // no click handler.
            if (errorFragmentModel.isiVisibleButtonClose == true) {
                visible()
                setOnClickListener {
                    // The label is needed because inside apply, this refers to the ImageView. A
                    // close click reports to the same listener as retry.
                    this@ErrorWindow.errorWindowsButtonListener.onButtonClick(context)
                }
            } else {
                gone()
            }
        }
    }

    private fun setIconView(context: Context) {
        // When imageResource is null, a null drawable is passed, which clears any image already
        // set.
        binding.errorFragmentImage.setImageDrawable(
            errorFragmentModel.imageResource?.let {
                ContextCompat.getDrawable(context, it)
            }
        )
    }

    private fun configTextError(context: Context) {
        setErrorText(
            binding.errorFragmentTitle,
            errorFragmentModel.textTitle,
            context
        )
        setErrorText(
            binding.errorFragmentContent,
            errorFragmentModel.textContent,
            context
        )
        setErrorText(
            binding.errorFragmentContentBelow,
            errorFragmentModel.textBelow,
            context
        )
    }

    private fun setTextBelowVisible() {
        if (errorFragmentModel.textBelowVisibility == true)
            binding.errorFragmentContentBelow.visible()
        else
            binding.errorFragmentContentBelow.gone()
    }

    private fun setButtonInformationVisible() {
        if (errorFragmentModel.isVisibleButtonInformation == true)
            binding.errorFragmetButtonInfVersion.visible()
        else
            binding.errorFragmetButtonInfVersion.gone()
    }

    /**
     * A String is set directly and an Int is read as a string-resource id. Null or any other type
     * leaves the TextView's existing text unchanged.
     */
    private fun setErrorText(
        textView: TextView,
        textObject: Any?,
        context: Context
    ) {
        if (textObject is String) textView.text = textObject
        else if (textObject is Int) textView.text = context.getString(textObject)
    }

    private fun showLoading() {
        contentView.findViewById<View>(R.id.error_fragment_constraintLayout).invisible()
        contentView.findViewById<View>(R.id.error_loading_progressBar).visible()
    }


    /**
     * Does nothing once the anchor is gone, either collected or cleared by dismiss. When the
     * version popup closes, this window's analytics event is sent again, because the user is back
     * on it.
     */
    private fun showVersion(context: Context) {
        mAnchorParentView?.get()?.let {
            VersionWindow(context).apply {
                setOnDismissListener {
                    sendAnalytics()
                }
                showAtLocation(it, Gravity.CENTER, 0, 0)
            }
        }
    }

    // When the window may not be dismissed, the user is sent to the home screen instead
    override fun dismiss() {
        // canDismiss is reset after closing, so a later dismiss needs the flag set again before it
        // will close the window.
        if (canDismiss) {
            super.dismiss()
            mAnchorParentView = null
            canDismiss = false
        } else {
            toDesktop()
        }
    }

    /**
     * Starts the launcher's home activity from the content view's context, which moves the app to
     * the background while the popup stays up.
     */
    private fun toDesktop() {
        Intent(Intent.ACTION_MAIN).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            addCategory(Intent.CATEGORY_HOME)
        }.also {
            contentView.context.startActivity(it)
        }
    }

    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        // Analytics are sent after the super call, so the event is only recorded once the window
        // is actually showing.
        super.showAtLocation(parent, gravity, x, y)
        sendAnalytics()
    }
}
