/*
 * Shows one of two HID SDK error screens, chosen by the HidResultHidSdk passed in the arguments
 * under KEY_HID_RESULT, and logs a matching screen-name event. Both screens hide the success block
 * and tint the error block with a translucent main color, which also colors the status bar on each
 * resume. On the try-again screen, the button pops back and the close icon navigates forward to
 * the HID screen with the failure data. On the contact-university screen, the button navigates
 * forward the same way.
 */
package net.cyritro.campusdigital.hid.presentation.result

import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import com.cyritro.campusdigitaluiresources.utils.ColorUtils
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import dagger.hilt.android.AndroidEntryPoint
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.LayoutHidResultBinding
import net.cyritro.campusdigital.hid.presentation.base.BaseFragment
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor

/**
 * Manages the result of an HID SDK failure. It will:
 * - Show the "try again" or "contact the university" error according to the argument it receives.
 * - Returns the user to the HID screen so it can try again.
 */
@AndroidEntryPoint(BaseFragment::class)
class HidResultFragment :
    Hilt_HidResultFragment<LayoutHidResultBinding>(R.layout.layout_hid_result) {

    companion object {
        const val KEY_HID_RESULT = "key_hid_result"
    }

    override fun getClassSimpleName(): String = HidResultFragment::class.java.simpleName

    override fun getViewBinding(): LayoutHidResultBinding {
        return LayoutHidResultBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // navController must be set before initUI, because the button and close listeners
        // configured there use it.
        navController = view.findNavController()
        initUI()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(getBackgroundColor(), true)
    }

    private fun initUI() {
        // A new subclass of HidResultHidSdk needs its own branch here, or no error content is set
        // up.
        when (val requestFailureData = getRequestFailureData()) {
            is HidResultHidSdk.ErrorInitSDKTryAgain -> {
                super.sendEventScreenName(R.string.hidResultFragment_error_retry)
                showErrorTryAgain()
            }

            is HidResultHidSdk.ErrorContactUni -> {
                super.sendEventScreenName(R.string.hidResultFragment_error_contact_university)
                showErrorContactUniversity(requestFailureData)
            }

        }
    }

    /**
     * Navigate back to the page where the HID reader is located for access person to possibly retry
     */
    private fun navigateToHomeHid(hidResultHidSdk: HidResultHidSdk) {
        val bundle = Bundle()
        // The HID screen receives a true flag and the failure object. Both keys are plain
        // literals, so they must match the keys read on that side.
        bundle.putSerializable("key_hid_layout_inactive", true)
        bundle.putSerializable("key_error_data", hidResultHidSdk)
        navController.navigate(R.id.action_hidResultFragment_to_hidFragment, bundle)
    }

    private fun showErrorTryAgain() {
        binding.layoutError.clReaderError.setBackgroundColorEntity()
        binding.layoutSuccess.clReaderSuccess.gone()
        binding.layoutError.clReaderError.visible()
        // Only this screen shows the close icon and info line. showErrorContactUniversity hides
        // them, so each method sets both states itself.
        binding.layoutError.ivClose.visible()
        binding.layoutError.tvInformation.visible()
        binding.layoutError.tvError.text = getString(R.string.hid_error_title)
        binding.layoutError.tvDetailError.text = getString(R.string.hid_error_init_sdk_description)
        binding.layoutError.btError.configure(
            getString(R.string.hid_error_init_sdk_button),
            null,
            listener = object : CampusDigitalButtonListener {
                override fun onClick() {
                    // Pops the back stack to the previous destination, unlike the close icon,
                    // which navigates to the HID screen through the action.
                    navController.navigateUp()
                }
            },
            isSecondary = false,
            withSeparator = false
        )
        binding.layoutError.tvInformation.text = getString(R.string.hid_reader_error_info)
        binding.layoutError.ivClose.setOnClickListener {
            // Reads the arguments again at click time rather than capturing the value from initUI.
            navigateToHomeHid(getRequestFailureData())
        }
    }

    private fun showErrorContactUniversity(hidResultHidSdk: HidResultHidSdk) {
        binding.layoutError.clReaderError.setBackgroundColorEntity()
        binding.layoutSuccess.clReaderSuccess.gone()
        binding.layoutError.clReaderError.visible()
        // With no close icon, the button is the way this layout offers back to the HID screen.
        binding.layoutError.ivClose.gone()
        binding.layoutError.tvInformation.gone()
        binding.layoutError.tvError.text = getString(R.string.hid_error_title)
        binding.layoutError.tvDetailError.text = getString(R.string.hid_error_key_description)
        binding.layoutError.btError.configure(
            getString(R.string.hid_reader_button_error),
            null,
            listener = object : CampusDigitalButtonListener {
                override fun onClick() {
                    navigateToHomeHid(hidResultHidSdk)
                }
            },
            isSecondary = false,
            withSeparator = false
        )
    }

    private fun View.setBackgroundColorEntity() {
        this.setBackgroundColor(getBackgroundColor())
    }

    /**
     * Computed from the app config on each call. The 0.25 passed to ColorUtils.getColorWithAlpha
     * gives the translucent tint used for both the error block and the status bar.
     */
    private fun getBackgroundColor(): Int {
        val mainColor =
            CampusLiteConfigController.getInstance().getMainColorInt(requireContext())
        return ColorUtils.getColorWithAlpha(mainColor, 0.25f)
    }

    /**
     * The cast to a non-null type throws if the fragment was opened without arguments or without
     * KEY_HID_RESULT, so every navigation to this screen must supply it.
     */
    private fun getRequestFailureData(): HidResultHidSdk {
        val bundle = arguments
        return bundle?.getSerializable(KEY_HID_RESULT) as HidResultHidSdk
    }
}
