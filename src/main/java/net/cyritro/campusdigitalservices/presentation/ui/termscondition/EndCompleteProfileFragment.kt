/*
 * Shows a configurable thank-you page at the end of the flow. onCreateView resolves the legal
 * terms type and picks one of two page configurations. onViewCreated then loads the optional image
 * with Glide, fills the header and footer texts and wires the buttons. The hardware back key is
 * consumed, so the user leaves only through closeScreen, which notifies the event-bus observer and
 * then navigates away. The primary button can open a URL in an outside app or in an in-app web
 * page, optionally after first fetching a single-use URL.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.ContentType
import net.cyritro.campusdigitalservices.data.model.configuration.ThankYouPage
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateThankYouPageBinding
import net.cyritro.campusdigitalservices.domain.error.GetSingleUseUrlError
import net.cyritro.campusdigitalservices.domain.listener.GetSingleUseUrlListener
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import net.cyritro.campusdigitalservices.utils.LogCat
import net.cyritro.campusdigitalservices.utils.d

internal class EndCompleteProfileFragment : BaseDataBindingFragment<CampusServiceTemplateThankYouPageBinding>() {

    companion object {
        private const val TAG = "EndCompleteProfileFragment"
        private const val EXTERNAL = "external"
        private const val INTERNAL = "internal"
    }

    /**
     * Null when navigation gives no type; it decides both which page configuration is loaded and
     * which identifier is sent for single-use URLs.
     */
    private var legalTermsType: LegalTermsType? = null
    /**
     * Assigned in onCreateView; onViewCreated and every helper read it afterwards, so any access
     * before onCreateView throws.
     */
    private lateinit var thankYouPage: ThankYouPage

    override fun getViewBinding(): CampusServiceTemplateThankYouPageBinding {
        return CampusServiceTemplateThankYouPageBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? = EndCompleteProfileFragment::class.simpleName

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        legalTermsType = TermsConditionNavigation.findTriggerRegisterType(this)

        // Only Financial loads getThankYouPageBL; NoFinancial, None and a null type all fall back
        // to getTankYouPage.
        thankYouPage = legalTermsType?.let { legalTermsType ->
            if (legalTermsType.name == "Financial")
                ServicesConfigurationManager.getReadInstance(requireContext()).getThankYouPageBL()
            else
                ServicesConfigurationManager.getReadInstance(requireContext()).getTankYouPage()
        } ?: ServicesConfigurationManager.getReadInstance(requireContext()).getTankYouPage()

        // The view must be focusable and hold focus for its key listener to receive the back key.
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
            // Returning true for a BACK key-down consumes it, so the system back action never pops
            // this screen; all other keys and key-ups return false and pass through.
            setOnKeyListener { _, keyCode, event ->
                return@setOnKeyListener event.action == KeyEvent.ACTION_DOWN &&
                        keyCode == KeyEvent.KEYCODE_BACK
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()

        // With no imageUrl the image view keeps its layout's default visibility and nothing is
        // loaded.
        thankYouPage.imageUrl?.let {
            binding.ivImage.visible()
            // A spinning progress circle is the placeholder until Glide delivers the image.
            val circularProgress = CircularProgressDrawable(requireContext())
            circularProgress.apply {
                strokeWidth = 5f
                centerRadius = 30f
                start()
            }

            // SIZE_ORIGINAL asks Glide for the image at its source resolution rather than the
            // view's size.
            Glide.with(requireContext())
                .load(it)
                .override(Target.SIZE_ORIGINAL)
                .placeholder(circularProgress)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(binding.ivImage)
        }

        configureButton()
        setVisibilities()
    }

    /**
     * With a button config, the primary button runs the configured action and the secondary one
     * closes the screen; without one, the primary button closes and the secondary is hidden.
     */
    private fun configureButton() {
        if (thankYouPage.buttonConfig != null) {
            binding.btMain.configurePrimaryButton(thankYouPage.buttonConfig!!.label) {
                // When refreshUrl is set, targetUrl is not used; a fresh single-use URL is
                // requested first.
                if (thankYouPage.buttonConfig?.refreshUrl == true) {
                    validateRefreshUrl()
                } else {
                    visualizeUrl(thankYouPage.buttonConfig!!.type, thankYouPage.buttonConfig!!.targetUrl)
                }
            }.configureSecondaryButton(
                getString(R.string.campus_services_end_complete_profile_btn)
            ) { closeScreen() }
        } else {
            binding.btMain.configurePrimaryButton(
                getString(R.string.campus_services_end_complete_profile_btn)
            ) { closeScreen() }.setIsShowSecondaryButton(false)
        }
    }

    /**
     * The observer is notified before navigation; navigation uses the grandparent fragment, so
     * this fragment must sit two fragment levels deep or requireParentFragment throws.
     */
    private fun closeScreen() {
        TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver?.onFinishedRegister()
        TermsConditionNavigation.endCompleteProfileNavigation(
            requireParentFragment().requireParentFragment(), findNavController()
        )
    }

    /**
     * The header title is only replaced when non-empty, but the other three texts are set and
     * shown whenever they are non-null, even if empty.
     */
    private fun setVisibilities() {
        thankYouPage.headerTitle?.takeIf { it.isNotEmpty() }?.let {
            binding.windowsTitle.setText(it)
        }
        thankYouPage.headerText?.let {
            binding.tvHeaderText.setText(it)
            binding.tvHeaderText.visible()
        }
        thankYouPage.footerTitle?.let {
            binding.tvFooterTitle.setText(it)
            binding.tvFooterTitle.visible()
        }
        thankYouPage.footerText?.let {
            binding.tvFooterText.setText(it)
            binding.tvFooterText.visible()
        }
    }

    /**
     * Matching is exact and case-sensitive; any type other than "external" or "internal" leaves
     * the click with no effect.
     */
    private fun visualizeUrl(typeNavigator: String, updateUrl: String) {
        when (typeNavigator) {
            EXTERNAL -> {
                val i = Intent()
                i.action = Intent.ACTION_VIEW
                i.data = Uri.parse(updateUrl)
                // The chooser lets the user pick which app views the URL.
                startActivity(Intent.createChooser(i, ""))
            }
            INTERNAL -> {
                TermsConditionNavigation.endCompleteProfileToThanYouPageWeb(
                    findNavController(), updateUrl, thankYouPage.headerTitle
                )
            }
            else -> Unit
        }
    }

    /**
     * The single-use URL is opened using the same button-config type as a static targetUrl would
     * be.
     */
    private fun validateRefreshUrl() {
        CampusDigitalServices.getInstance().showOneTimeUrl(getThankYouPageIdentifier(),
            ContentType.THANK_YOU_PAGE, object : GetSingleUseUrlListener {
                override fun onGetSingleUrlSuccess(url: String) {
                    LogCat.d(TAG, "onGetSingleUrlSuccess")
                    // The callback can arrive after the fragment is detached, when startActivity
                    // or findNavController would fail.
                    if (!isAdded) return
                    visualizeUrl(thankYouPage.buttonConfig!!.type, url)
                }

                // A failure is only logged; the screen stays as it is.
                override fun onGetSingleUrlFailure(error: GetSingleUseUrlError) {
                    LogCat.d(TAG, "onGetSingleUrlFailure: $error")
                }

            })
    }

    /**
     * Reverses LegalTermsType.stringToLegalTermsType: Financial gives "bl", and any other type,
     * including null, gives "uh".
     */
    private fun getThankYouPageIdentifier() = if (legalTermsType?.name == "Financial") "bl" else "uh"

}
