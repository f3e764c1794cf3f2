package net.cyritro.campusdigital.view.fragment.onboarding

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.OnboardingContainerFragmentBinding
import net.cyritro.campusdigital.view.adapter.OnBoardingSliderAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment

class OnBoardingContainerFragment : BaseDataBindingFragment<OnboardingContainerFragmentBinding>() {

    /** Interface to notify the container activity that the OnBoarding
     * has finished due to any kind of button is clicked. */
    private lateinit var navigator: OnBoardingNavigator

    /** Inflates the layout binding of this fragment. */
    override fun getViewBinding(): OnboardingContainerFragmentBinding = OnboardingContainerFragmentBinding.inflate(layoutInflater)

    /** Whenever the fragment is attached to the container activity, we assign
     * the navigator to the container activity so we can work with its methods later.
     * @param context the activity which the fragment is attached to.*/
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement OnBoardingNavigator. If it doesn't, navigator is never
        // assigned, and the skip and create-credential clicks throw when they read the lateinit
        // property.
        if (context is OnBoardingNavigator) navigator = context
    }

    /** Whenever the view for the fragment is created, we override the function to add the
     * slider data, add dots indicator configuration, define the slider listener and slider
     * visibility status, assign the referenced buttons to their click listeners and set the
     * text color of the continue button.
     * @param view the view which represents the fragment's root screen.
     * @param savedInstanceState the previously saved state of the fragment, if any.*/
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configSlider()
        setButtonTextColor()
    }

    /** Sets the text color of the continue button based on the configured main color. */
    private fun setButtonTextColor() {
        val mainColor = CampusLiteConfigController.getInstance().getMainColorInt(requireContext())
        val onboardingButtonTextColor =
            ColorUtils.getCustomColorForMainColorInBackground(requireContext(), mainColor)
        // Only the enabled state is listed, so the computed color is the one mapped for an enabled
        // continue button.
        val states = arrayOf(intArrayOf(android.R.attr.state_enabled))
        val colors = intArrayOf(onboardingButtonTextColor)
        val colorStateList = ColorStateList(states, colors)
        binding.onboardingButtonContinue.setTextColor(colorStateList)
    }

    /** Configures the @slider component for the BoardingOnScreen. Also configures the listeners
     * to the @continue, @skip, and @create my credential buttons. In case the @continue button
     * is clicked it will add +1 to the ViewPager2 current item index, skipping it to the next one.
     * In case the @skip or @create my credential button is clicked it will notify the container
     * activity to initialize the boarding finishing procedure. */
    private fun configSlider() {
        // Hidden up front so the first page shows continue and skip before any page-change
        // callback has run.
        binding.onboardingButtonCreateMyCredential.gone()
        val slideAdapter = OnBoardingSliderAdapter(requireActivity())
        binding.onboardingViewpagerCarousel.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.onboardingViewpagerCarousel.adapter = slideAdapter

        // TabLayoutMediator requires the ViewPager2 adapter to be set before attach(), which is
        // why this comes after the adapter assignment.
        val tabLayoutMediator = TabLayoutMediator(
            binding.onboardingDotsIndicatorView,
            binding.onboardingViewpagerCarousel
        ) { _, _ -> }
        tabLayoutMediator.attach()

        binding.onboardingViewpagerCarousel.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The last index is size minus one. With 4 slides, position 3 shows the credential
                // button and positions 0 to 2 show continue and skip.
                if (position == slideAdapter.onBoardingListSize() - 1) {
                    isLastPage(true)
                } else {
                    isLastPage(false)
                }
            }
        })

        binding.onboardingButtonContinue.setOnClickListener {
            // ViewPager2 clamps currentItem to the adapter range. On the last page this button is
            // hidden anyway.
            binding.onboardingViewpagerCarousel.currentItem += 1
        }

        binding.onboardingButtonCreateMyCredential.setOnClickListener {
            navigator.skipOnBoarding()
        }

        binding.onboardingSkip.setOnClickListener {
            navigator.skipOnBoarding()
        }
    }

    /** Defines if the @skip and @continue buttons should be displayed on the
     * screen or the @create my credential button. This is based on whether the current page is
     * the last one of the on boarding screens list or not.
     * @param isLastPage true if the current page is the last one of the on boarding screens list,
     * in which case only the @create my credential button is shown; otherwise the @skip and
     * @continue buttons are shown. */
    fun isLastPage(isLastPage: Boolean) = if (isLastPage) {
        binding.onboardingButtonCreateMyCredential.visible()
        binding.onboardingButtonContinue.gone()
        binding.onboardingSkip.gone()
    } else {
        binding.onboardingButtonCreateMyCredential.gone()
        binding.onboardingButtonContinue.visible()
        binding.onboardingSkip.visible()
    }

    /**
     * This fragment reports no simple class name.
     */
    override fun getClassSimpleName() = null

    /** Interface to notify the container activity that the OnBoarding has finished. */
    interface OnBoardingNavigator {
        /** Called when the user leaves the OnBoarding. */
        fun skipOnBoarding()
    }

}
