/*
 * Shows the second pre-login screen: a main-colour background, a login button, a tinted entity
 * image and a bottom sheet with device and version details. onViewCreated colours the views from
 * R.color.main_color through ColorUtils, then sets up the bottom sheet and fills its text. Touches
 * on the slide icon go through a GestureDetector back to this fragment's gesture callbacks, where
 * a tap or scroll expands the sheet. The sheet callback then switches the header between its
 * collapsed and expanded styling. The button calls the login listener and then navigates to the
 * loading screen, so the listener must be set first.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.databinding.FragmentPreloginSecondUpdatedBinding
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.utils.VersionNameUtil
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * The fragment is its own GestureDetector.OnGestureListener, so onCreate can pass this to the
 * detector and the callbacks below receive the slide icon's gestures.
 */
class PreLoginSecondFragment : BaseDataBindingFragment<FragmentPreloginSecondUpdatedBinding>(),
    GestureDetector.OnGestureListener {
    private lateinit var navController: NavController
    private lateinit var gestureDetector: GestureDetector
    /**
     * Stays null until configureModalBottomSheet runs, so the ?. calls make any state change
     * before then do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Set either from the host in onAttach or through setCheckIdpListener; if neither happens, the
     * button's onClick fails when it reads this lateinit property.
     */
    private lateinit var doLoginListener: PreLoginDoLoginListener
    /**
     * Stays 0 until customizeScreen copies R.color.main_color into it; setStatusBarColor reads
     * this value.
     */
    private var colorMain = 0
    override fun getViewBinding() =
        FragmentPreloginSecondUpdatedBinding.inflate(layoutInflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host that implements the interface becomes the listener; any other host leaves it
        // for setCheckIdpListener to fill.
        if (context is PreLoginDoLoginListener) {
            doLoginListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in onCreate so that it already exists when customizeScreen attaches the touch
        // listener in onViewCreated.
        gestureDetector = GestureDetector(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = findNavController()

        // customizeScreen installs the gesture touch listener before configureModalBottomSheet
        // creates the behavior, which is why the gesture code must tolerate a null behavior.
        configureButton()
        configureText()
        configureEntityImage()
        customizeScreen()
        configureModalBottomSheet()
        loadDataErrorScreen()
    }

    /**
     * Replaces any listener taken from the host in onAttach; whichever assignment runs last is
     * used on click.
     */
    fun setCheckIdpListener(checkIdpListener: PreLoginDoLoginListener) {
        doLoginListener = checkIdpListener
    }

    private fun customizeScreen() {
        ColorUtils.getCustomColorForMainColorInBackground(
            requireContext(),
            requireContext().getColor(R.color.main_color)
        )
        colorMain = requireContext().getColor(R.color.main_color)
        binding.fragmentPreLoginSecondContainer.setBackgroundColor(colorMain)

        // Returns the detector's verdict, and because onDown returns true the whole gesture is
        // consumed, so later events of the same touch still reach the detector.
        binding.ivIconSlide.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    private fun configureEntityImage() {
        val customColor =
            ColorUtils.getCustomColorForMainColorInBackground(
                requireContext(),
                requireContext().getColor(R.color.main_color)
            )
        binding.imageEntity.setColorFilter(customColor)
    }

    private fun configureText() {
        val customColor =
            ColorUtils.getCustomColorForMainColorInBackground(
                requireContext(),
                requireContext().getColor(R.color.main_color)
            )

        //Colorear iconos y texto

        binding.ivIconSlide.setColorFilter(customColor)
        // These helper views start in the background-derived colour; the sheet callback later
        // switches them between this colour and black.
        binding.include.ivIconHelperInfo.setColorFilter(customColor)
        binding.include.tvHelperText.setTextColor(customColor)
        binding.tvMainText.setTextColor(customColor)
    }

    private fun configureButton() {
        // The opposite variant is used for the button text, while the button body below gets the
        // normal variant, so text and fill contrast.
        val customFontColor =
            ColorUtils.getCustomColorForMainColorInBackgroundOpposite(
                requireContext(),
                requireContext().getColor(R.color.main_color)
            )
        binding.btMain.setTextColor(customFontColor)
        val customColor =
            ColorUtils.getCustomColorForMainColorInBackground(
                requireContext(),
                requireContext().getColor(R.color.main_color)
            )

        binding.btMain.configure(
            getString(R.string.pre_login_second_button_text),
            customColor,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    // The listener is told to log in before navigation, so its work starts while
                    // the loading screen is being shown.
                    doLoginListener.doLogin()
                    navController.navigate(PreLoginSecondFragmentDirections.actionPreLoginSecondFragmentToLoadingResponseFragment())
                }
            }, false, false
        )
    }

    private fun configureModalBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from(binding.bottomSheet)

        // The sheet always starts collapsed, matching the translucent header styling set just
        // below.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        // The header uses the main colour at 0.75 alpha; the collapsed branch of the callback
        // restores this same value.
        binding.include.topLayout.setBackgroundColor(
            ColorUtils.getColorWithAlpha(
                requireContext().getColor(R.color.main_color),
                0.75f
            )
        )
        setHeightScreen()

        bottomSheetBehavior?.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {

                    // Collapsing hides the slide-down arrow and puts back the colours that
                    // configureText and the setup above applied.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        binding.include.ivSlideDown.visibility = View.GONE
                        val customFontColor =
                            ColorUtils.getCustomColorForMainColorInBackground(
                                requireContext(),
                                requireContext().getColor(R.color.main_color)
                            )
                        binding.include.ivIconHelperInfo.setColorFilter(customFontColor)
                        binding.include.tvHelperText.setTextColor(customFontColor)
                        binding.include.topLayout.setBackgroundColor(
                            ColorUtils.getColorWithAlpha(
                                requireContext().getColor(R.color.main_color),
                                0.75f
                            )
                        )
                    }
                    // Expanding fades the slide-down arrow in over 50 ms and switches the header
                    // to black on a rounded background.
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        binding.include.ivSlideDown.visibility = View.VISIBLE
                        binding.include.ivSlideDown.startAnimation(fadeAnimation(0f, 1f, 50L))
                        binding.include.ivIconHelperInfo.setColorFilter(requireContext().getColor(R.color.black))
                        binding.include.tvHelperText.setTextColor(requireContext().getColor(R.color.black))
                        binding.include.topLayout.background =
                            requireContext().getDrawable(R.drawable.error_template_rounded_corners)
                        // A new click listener is set on every expand and replaces the previous
                        // one; tapping the arrow collapses the sheet again.
                        binding.include.ivSlideDown.setOnClickListener {
                            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    }
                    // Dragging shows the expanded styling early, so the header looks the same
                    // whichever way the sheet is opened.
                    BottomSheetBehavior.STATE_DRAGGING -> {

                        // A single 100 ms animation instance is started on all three header views
                        // below.
                        val fade = AlphaAnimation(0f, 1f).apply {
                            duration = 100
                        }
                        binding.include.topLayout.background =
                            requireContext().getDrawable(R.drawable.error_template_rounded_corners)
                        binding.include.ivIconHelperInfo.visibility = View.VISIBLE
                        binding.include.ivIconHelperInfo.setColorFilter(requireContext().getColor(R.color.black))
                        binding.include.tvHelperText.visibility = View.VISIBLE
                        binding.include.tvHelperText.setTextColor(requireContext().getColor(R.color.black))
                        binding.include.topLayout.startAnimation(fade)
                        binding.include.ivIconHelperInfo.startAnimation(fade)
                        binding.include.tvHelperText.startAnimation(fade)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset > 1f)
                    bottomSheetBehavior?.setPeekHeight(-1)
            }
        })
    }

    private fun setHeightScreen(): Int {
        val displayMetrics = Resources.getSystem().displayMetrics
        // Takes 90% of the screen height from the system display metrics, for example 2400 px
        // becomes (2400 * 0.90).toInt() = 2160.
        val heightScreen = (displayMetrics.heightPixels * 0.90).toInt()
        binding.bottomSheet.layoutParams.height = heightScreen;
        return heightScreen
    }

    private fun loadDataErrorScreen() {
        with(binding.include) {
            // Fills the format string with the device brand and model from Build.
            cdErrorTemplateTvErrorDevice.text =
                requireContext().getString(
                    R.string.error_template_device_info,
                    Build.BRAND,
                    Build.MODEL
                )
            cdErrorTemplateTvErrorSystemOperative.text =
                requireContext().getString(
                    R.string.error_template_system_info,
                    Build.VERSION.RELEASE
                )
            // The version line comes whole from VersionNameUtil, separator included.
            cdErrorTemplateTvErrorSdsVersion.text = setSDKVersion()
        }
    }

    /**
     * Builds a plain alpha animation; callers choose the start and end alpha and the duration in
     * milliseconds.
     */
    private fun fadeAnimation(from: Float, to: Float, timeToAnimate: Long): Animation =
        AlphaAnimation(from, to).apply {
            duration = timeToAnimate
        }

    private fun setSDKVersion(): String =
        VersionNameUtil.getAllSDKVersionWithSeparator()

    override fun getClassSimpleName() = PreLoginSecondFragment::class.simpleName

    /**
     * Uses the cached main colour with false as the second argument; if this runs before
     * customizeScreen, colorMain is still 0.
     */
    override fun setStatusBarColor() {
        setStatusBarWithColor(colorMain, false)
    }

    /**
     * Returning true claims the gesture; otherwise the detector would not go on to report
     * onSingleTapUp or onScroll.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    /**
     * Applies the expanded styling at once and then expands the sheet; the STATE_EXPANDED callback
     * sets the same styling again.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        binding.include.topLayout.background =
            requireContext().getDrawable(R.drawable.error_template_rounded_corners)
        binding.include.ivIconHelperInfo.setColorFilter(requireContext().getColor(R.color.black))
        binding.include.tvHelperText.setTextColor(requireContext().getColor(R.color.black))
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        return true
    }

    /**
     * A scroll in any direction expands the sheet; distanceX and distanceY are not read.
     */
    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        fadeAnimation(0f, 1f, 100L)
        binding.include.topLayout.background =
            requireContext().getDrawable(R.drawable.error_template_rounded_corners)
        binding.include.ivIconHelperInfo.setColorFilter(requireContext().getColor(R.color.black))
        binding.include.tvHelperText.setTextColor(requireContext().getColor(R.color.black))
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED


        return true
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onLongPress(e: MotionEvent) {
    }

    /**
     * Returning false leaves the fling unhandled; a drag is normally reported through onScroll
     * first, and that has already expanded the sheet.
     */
    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

}
