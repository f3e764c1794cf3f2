/*
 * Shows an error screen in a popup window built from an ErrorCategory, slides its content up with
 * spring animations and sizes its gaps once the views are measured. Construction inflates the
 * binding, sets up the window and calls hideStatusInLoading, which fills texts and buttons through
 * HandleError and then posts the margin calculation. Categories that are not non-blocking make the
 * window non-focusable and register a back callback that sends the user to the home screen.
 * changedErrorCategory swaps the HandleError and reapplies the content, and dismiss removes the
 * callback and notifies CampusDigitalErrorDialogManager.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.databinding.CampusDigitalErrorTemplateBinding
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.invisible
import com.cyritro.campusdigitaluiresources.utils.visible
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButton
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory
import kotlin.math.abs

/**
 * An anchorHeight of 0 makes the window fill the screen height, and any other value makes it
 * shorter by anchorHeight (see initView).
 */
class CampusDigitalErrorWindow(
    context: Context,
    private val anchorHeight: Int,
    var errorCategory: ErrorCategory
) : PopupWindow(context, null, -1, -1) {

    /**
     * Kept so it can be removed before a new one is registered and again on dismiss; it stays null
     * while the category can be dismissed.
     */
    private var callBack: OnBackPressedCallback? = null
    private val dampingRation: Float = DAMPING_RATION
    private val mStiffness: Float = STIFFNESS
    private var statusBarHeight = 0
    /**
     * Must be rebuilt whenever errorCategory changes so that the texts and buttons follow the
     * current category.
     */
    private var handleError = HandleError(errorCategory)
    /**
     * Inflated without a parent, so the binding root is used directly as the popup's content view.
     */
    private val binding: CampusDigitalErrorTemplateBinding =
        CampusDigitalErrorTemplateBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    private val scrollView = binding.scrollviewParent
    private val buttonPrimary: CampusDigitalButton = binding.btPrimary
    private val buttonSecondary: CampusDigitalButton = binding.btSecondary

    /**
     * The root stays invisible until setDynamicMargin has measured and adjusted the layout, so the
     * unadjusted layout is never shown.
     */
    init {
        animationStyle = R.style.ErrorTemplateDialogAnimation
        binding.root.invisible()
        initView(context)
    }

    /**
     * The old callback is removed first, so repeated handleError calls never stack callbacks; a
     * category that can be dismissed ends with none registered.
     */
    private fun registerOnBackPressedCallback(context: android.content.Context) {
        this.callBack?.remove()
        this.callBack = null
        if (!this.canDismiss()) {
            this.callBack = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@CampusDigitalErrorWindow.toDesktop()
                }
            }
            // No callback is added when the context chain holds no ComponentActivity.
            val activity = this.getActivityFromView(context)
            val callBack = this.callBack
            if (callBack != null && activity != null) {
                val onBackPressedDispatcher = activity.onBackPressedDispatcher
                onBackPressedDispatcher?.addCallback(activity, callBack)
            }
        }
    }

    /**
     * Unwraps ContextWrapper layers until a ComponentActivity is found, and returns null when the
     * chain ends without one.
     */
    private fun getActivityFromView(context: Context): ComponentActivity? {
        var baseContext = context
        while (baseContext is ContextWrapper) {
            if (baseContext is ComponentActivity) {
                return baseContext
            }
            baseContext = baseContext.baseContext
        }
        return null
    }

    /**
     * Replaces the category in place on the open window, redoing texts, buttons, focusability and
     * the back callback without a new animation.
     */
    fun changedErrorCategory(errorCategory: ErrorCategory) {
        this.errorCategory = errorCategory
        handleError = HandleError(errorCategory)
        handleError()
    }

    /**
     * Example: a 2000 px display, anchorHeight 400 and a 60 px status bar give a height of 2000 -
     * 400 + 60 = 1660 px.
     */
    private fun initView(context: Context) {
        val windowHeight =
            if (anchorHeight == 0) WindowManager.LayoutParams.MATCH_PARENT
            else {
                statusBarHeight = getStatusBarHeight(context)
                context.resources.displayMetrics.heightPixels - anchorHeight + statusBarHeight
            }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = windowHeight

        contentView = binding.root
        // Lets the window reach past the screen edges, which the status-bar term in the height
        // relies on.
        isClippingEnabled = false
        contentView.alpha = 1f
        // A focusable popup receives the back key itself; a non-focusable one leaves back to the
        // activity callback.
        isFocusable = canDismiss()
        isOutsideTouchable = false
        setBackgroundDrawable(null)
        configureScrollView()
        setAllowImageOnclickListener()
        hideStatusInLoading()
        springUpAnimation()
    }

    /**
     * Posted so that contentView.height is measured; starting both views at that offset puts them
     * below the window before they spring to 0.
     */
    private fun springUpAnimation() {
        binding.scrollviewParent.post {
            val springUpAnimation = SpringAnimation(
                binding.scrollviewParent,
                SpringAnimation.TRANSLATION_Y,
                0f
            )
            val springForce = SpringForce(0f).apply {
                dampingRatio = dampingRation
                stiffness = mStiffness
            }
            springUpAnimation.spring = springForce
            // Only the scroll view's spring recomputes margins when it settles, because the
            // translation changes the measured positions.
            springUpAnimation.addEndListener { _, _, _, _ ->
                setDynamicMargin()
            }
            springUpAnimation.setStartValue((contentView.height).toFloat())

            val springAnimationButton = SpringAnimation(
                binding.frameLayoutClose,
                SpringAnimation.TRANSLATION_Y,
                0f
            )
            val springForceButton = SpringForce(0f).apply {
                dampingRatio = dampingRation
                stiffness = mStiffness
            }
            springAnimationButton.spring = springForceButton

            springAnimationButton.setStartValue((contentView.height).toFloat())

            springUpAnimation.start()
            springAnimationButton.start()
        }
    }

    /**
     * The callback and focusability are refreshed after the content, since both depend on the
     * category that was just applied.
     */
    private fun handleError() {
        handleError.setPartTopTextAndVisibility(binding.includeErrorTemplatePartTop)
        handleError.setPartBelowTextAndVisibility(binding.includeErrorTemplatePartBelow)
        // Tapping the primary button switches the window to its loading state.
        handleError.setButtonPrimaryStyleAndVisibility(buttonPrimary) {
            showStatusInLoading()
        }
        handleError.setButtonSecondaryStyleAndVisibility(buttonSecondary)
        handleError.setPartMiddleVisibility(binding.includeErrorTemplatePartMiddle)
        handleError.setCloseButtonVisibility(binding.errorTemplateIbClose)
        registerOnBackPressedCallback(binding.root.context)
        isFocusable = canDismiss()
        scrollView.isEnableCustomScroll = needCustomScroll()
        setPartBelowErrorInformation()
    }

    /**
     * Returns the window from loading to its content state, reapplies the category and recomputes
     * margins; init uses it for the first layout too.
     */
    fun hideStatusInLoading() {
        binding.errorTemplateGroupInLoading.visible()
        binding.topGradientView.invisible()
        binding.bottomGradientView.visible()
        binding.errorTemplateLoadingProgressBar.gone()

        handleError()
        setDynamicMargin()
    }

    /**
     * The scroll view returns to the top first, so the progress bar is not shown off-screen.
     */
    private fun showStatusInLoading() {
        binding.scrollviewParent.customScrollToTop()
        binding.errorTemplateGroupInLoading.invisible()
        binding.topGradientView.invisible()
        binding.bottomGradientView.invisible()
        binding.errorTemplateLoadingProgressBar.visible()
    }

    /**
     * Fills the diagnostic block with the error message, device brand and model, OS release, app
     * version and the optional SDK version string.
     */
    private fun setPartBelowErrorInformation() = binding.includeErrorTemplatePartBelow.run {
        val context = root.context

        // A null or empty message hides its row instead of showing a blank line.
        if (errorCategory.subError.errorMessage.isNullOrEmpty()) {
            cdErrorTemplateTvErrorName.gone()
        } else {
            cdErrorTemplateTvErrorName.visible()
            cdErrorTemplateTvErrorName.text = errorCategory.subError.errorMessage
        }
        cdErrorTemplateTvErrorDevice.text =
            context.getString(R.string.error_template_device_info, Build.BRAND, Build.MODEL)
        cdErrorTemplateTvErrorSystemOperative.text =
            context.getString(R.string.error_template_system_info, Build.VERSION.RELEASE)
        cdErrorTemplateTvErrorVersionApp.text =
            context.getString(R.string.error_template_app_info, getAppVersion(context))

        // The SDK row is shown only when the manager holds a non-empty version string.
        if (CampusDigitalErrorDialogManager.sdksVersion.isEmpty()) {
            cdErrorTemplateTvErrorSdsVersion.gone()
        } else {
            cdErrorTemplateTvErrorSdsVersion.visible()
            cdErrorTemplateTvErrorSdsVersion.text = CampusDigitalErrorDialogManager.sdksVersion
        }
    }

    /**
     * Builds a string such as "1.2.3 (45)"; on Android P and later the long version code is cut to
     * Int, and a missing package returns an empty string.
     */
    private fun getAppVersion(context: Context): String {
        return try {
            val packageManager = context.packageManager
            val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                packageManager.getPackageInfo(
                    context.packageName, PackageManager.PackageInfoFlags.of(0)
                )
            } else {
                @Suppress("DEPRECATION")
                (packageManager.getPackageInfo(context.packageName, 0))
            }

            val versionName = packageInfo.versionName
            val versionCode = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.P -> packageInfo.longVersionCode.toInt()
                else -> @Suppress("DEPRECATION") packageInfo.versionCode
            }

            "$versionName ($versionCode)"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * Looks up the platform's status bar dimension by name, giving 0 when the identifier is not
     * found.
     */
    private fun getStatusBarHeight(context: Context): Int {
        val resourceId = context.resources.getIdentifier(RESOURCE_ID, "dimen", "android")

        return if (resourceId > 0) {
            context.resources.getDimensionPixelSize(resourceId)
        } else {
            0
        }
    }

    /**
     * The scroll view toggles these gradient views itself, so it needs references to them.
     */
    private fun configureScrollView() {
        binding.scrollviewParent.topGradientView = binding.topGradientView
        binding.scrollviewParent.bottomGradientView = binding.bottomGradientView
    }

    /**
     * Tapping the arrow area asks the scroll view to adjust its scroll position.
     */
    private fun setAllowImageOnclickListener() {
        binding.includeErrorTemplatePartMiddle.cdErrorTemplateImageArrowUpClickView.setOnClickListener {
            scrollView.adjustScroll()
        }
    }

    /**
     * Posted so every height is measured. Example: parent 2000, top part 400, arrow block 100,
     * close 80, topView 40, primary 120, secondTopView 60, botView 20 leave 1180 free; 1180 / 6 =
     * 196, giving a 980 px primary margin and a 196 px arrow margin.
     */
    private fun setDynamicMargin() {
        binding.root.post {
            val cdErrorTemplateButtonPrimaryMargin: ViewGroup.MarginLayoutParams =
                buttonPrimary.layoutParams as ViewGroup.MarginLayoutParams

            val cdErrorTemplateIvArrowMargin: ViewGroup.MarginLayoutParams =
                binding.includeErrorTemplatePartMiddle.cdErrorTemplateImageArrowUp.layoutParams as ViewGroup.MarginLayoutParams

            val errorTemplateParentHeight = binding.errorTemplateParentCl.height
            val sessionTemplatePartTopHeight = binding.includeErrorTemplatePartTop.root.height

            val cdErrorTemplateImageArrowMarginTop = cdErrorTemplateIvArrowMargin.topMargin
            // Subtracting the arrow's own top margin keeps a margin set in an earlier pass from
            // being counted as free space again.
            val cdErrorTemplateImageArrowHeight =
                binding.includeErrorTemplatePartMiddle.root.height - cdErrorTemplateImageArrowMarginTop
            val sessionTemplateCloseButtonHeight = binding.frameLayoutClose.height
            var topView = contentView.context.resources.getDimensionPixelSize(R.dimen.error_template_scroll_view_margin_top)
            val secondTopView =
                contentView.context.resources.getDimensionPixelSize(R.dimen.error_template_part_below_view_visible_in_first_scroll)
            val botView =
                contentView.context.resources.getDimensionPixelSize(R.dimen.error_template_part_below_view_margin_top)

            var heightPrimaryButton = binding.btPrimary.height

            // Free vertical space split in six: one part above the arrow, five above the primary button
            val marginGenerateForAll =
                (
                        errorTemplateParentHeight - sessionTemplatePartTopHeight -
                                cdErrorTemplateImageArrowHeight - sessionTemplateCloseButtonHeight -
                                topView - heightPrimaryButton - secondTopView - botView
                        ) / 6

            // When space is negative or zero the margins from the layout resource are kept.
            if ((marginGenerateForAll * 5) > 0) {
                cdErrorTemplateButtonPrimaryMargin.topMargin = marginGenerateForAll * 5
                buttonPrimary.layoutParams = cdErrorTemplateButtonPrimaryMargin
            }
            if (marginGenerateForAll > 0) {
                cdErrorTemplateIvArrowMargin.topMargin = marginGenerateForAll
                binding.includeErrorTemplatePartMiddle.cdErrorTemplateImageArrowUp.layoutParams =
                    cdErrorTemplateIvArrowMargin
                // The scroll view uses this margin and the button style flag to compute its arrow
                // position and scroll stops.
                scrollView.imageArrowTopMarginInFirstScreen = marginGenerateForAll
                //Custom button primary
                scrollView.buttonPrimaryIsOnlyText = buttonPrimaryIsOnlyText()
            }

            val lastViewInPartBelow = getLastPartBelowViewMarginBottom()
            val partBelowMargin: ViewGroup.MarginLayoutParams =
                lastViewInPartBelow.layoutParams as ViewGroup.MarginLayoutParams
            var partBelowHeight = binding.includeErrorTemplatePartBelow.root.height
            // Heights are read again because the margins set above may have changed the layout.
            heightPrimaryButton = buttonPrimary.height
            var heightSecondaryButton = binding.btSecondary.height
            // When the secondary button ends the lower part, its bottom margin is removed from its
            // height; otherwise the final text's bottom margin is removed from the lower part's
            // height.
            if (lastViewInPartBelow is CampusDigitalButton) {
                heightSecondaryButton =
                    abs(heightSecondaryButton - (binding.btSecondary.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin.orDefault())
            } else {
                partBelowHeight -= partBelowMargin.bottomMargin
            }

            // Whatever height is left after the lower part, arrow, arrow margin, close button,
            // both buttons and topView becomes the gap below the last view.
            var marginBottom = errorTemplateParentHeight -
                    partBelowHeight -
                    cdErrorTemplateImageArrowHeight -
                    marginGenerateForAll -
                    sessionTemplateCloseButtonHeight -
                    heightSecondaryButton -
                    heightPrimaryButton -
                    topView

            if (needCustomScroll()) {
                if (marginBottom > 0) {
                    // Example: 300 px left and a 120 px primary button give a bottom margin of 300
                    // + 40 = 340 px, so the lower part can scroll fully into view.
                    partBelowMargin.bottomMargin = marginBottom + (heightPrimaryButton/3)
                    lastViewInPartBelow.layoutParams = partBelowMargin
                }
            } else {
                // Without custom scrolling, padding is added below the final text only when the
                // secondary button's on-screen top lies past the parent's height.
                val array = IntArray(2)
                binding.btSecondary.getLocationOnScreen(array)
                if (array[1] > errorTemplateParentHeight) {
                    val amountErrorView = contentView.context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._20sdp)
                    binding.includeErrorTemplatePartBelow.errorTemplatePartBelowTvFinal.apply {
                        setPadding(0,0,0,amountErrorView)
                    }
                }
            }

            // The root becomes visible only after the margins have been set.
            binding.root.visible()
            // Posted again so the scroll offsets are computed from the new margins. Example: top
            // 400, margin 196 and primary 120 give 400 + 980 + 40 = 1420 px.
            lastViewInPartBelow.post {
                val secondPartHeight = sessionTemplatePartTopHeight + marginGenerateForAll * 5
                val heightToMove =
                    secondPartHeight + (heightPrimaryButton / 3)
                scrollView.setSecondPartScrollY(heightToMove)
                scrollView.calculateImageArrowMarginTop()
            }
        }
    }

    private fun Int?.orDefault(): Int {
        return this ?: 0
    }

    /**
     * Picks the view whose bottom margin ends the content: the final text when the secondary
     * button is gone, otherwise the button.
     */
    private fun getLastPartBelowViewMarginBottom(): View {
        return if (binding.btSecondary.visibility == View.GONE) {
            binding.includeErrorTemplatePartBelow.errorTemplatePartBelowTvFinal
        } else {
            binding.btSecondary
        }
    }

    /**
     * The back callback is disabled and removed so it no longer acts after the window closes, and
     * the manager is told the dialog is gone.
     */
    override fun dismiss() {
        super.dismiss()
        callBack?.isEnabled = false
        callBack?.remove()
        CampusDigitalErrorDialogManager.dismissErrorDialogOperation()
    }

    /**
     * Custom scrolling is off only for data errors.
     */
    private fun needCustomScroll() = errorCategory.subError !is BlockingError.DataError
    private fun buttonPrimaryIsOnlyText() = errorCategory.subError is BlockingError.SessionError
    /**
     * Only non-blocking categories can be dismissed; every other category keeps the window
     * non-focusable with the home-screen back callback.
     */
    private fun canDismiss() = errorCategory is ErrorCategory.CategoryNonBlockingError

    /**
     * Opens the home screen instead of closing the window, so back never removes a blocking error.
     */
    private fun toDesktop() {

        val startMain = Intent(Intent.ACTION_MAIN)
        startMain.addCategory(Intent.CATEGORY_HOME)
        startMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        contentView.context.startActivity(startMain)
    }

    /**
     * Spring settings shared by both animations and the name of the platform's status bar
     * dimension.
     */
    companion object {
        private const val DAMPING_RATION = 0.8f
        private const val STIFFNESS = 300f
        private const val RESOURCE_ID = "status_bar_height"
    }
}
