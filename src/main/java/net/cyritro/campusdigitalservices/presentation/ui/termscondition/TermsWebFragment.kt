/*
 * Shows one legal document, either the legal notice or the privacy policy, inside a web view. The
 * option arrives as a navigation argument, and onViewCreated stores it and asks the services
 * configuration for the matching document. It then swaps the document's placeholder in its URL for
 * a locale code and loads the result. The stored option also picks the header title and the
 * analytics screen name, so it must be read from the arguments before configureHeader and
 * sendScreenName run.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import java.util.Locale
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityTermsWebBinding
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem

class TermsWebFragment : BaseDataBindingFragment<CampusServiceTemplateActivityTermsWebBinding>() {

    object ScreenName {
        const val LEGAL_NOTICE = "Legal Notice"
        const val PRIVACY_POLICY = "Privacy Policy"
    }

    /**
     * Holds PRIVACY_POLICY only until onViewCreated replaces it with the navigation argument.
     */
    private var legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem =
        LegalConditionSubMenuOptionItem.PRIVACY_POLICY

    override fun getViewBinding(): CampusServiceTemplateActivityTermsWebBinding {
        return CampusServiceTemplateActivityTermsWebBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.white
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()

        legalConditionSubMenuOptionItem = TermsWebFragmentArgs
            .fromBundle(requireArguments())
            .legalOption

        val termsDocument = ServicesConfigurationManager
            .getReadInstance(requireContext())
            .getSanTermsWithLegalSubMenuOptionItem(
                legalConditionSubMenuOptionItem
            )

        // When no document is configured for the option, nothing is loaded, but the header and
        // screen name are still set.
        termsDocument?.let {
            // Every occurrence of the placeholder is replaced, case-sensitively; if the
            // placeholder appears once and the locale is es_ES, that one spot becomes es_ES.
            val url = it.url.replace(it.placeholder, getPlaceholderLocale(), false)
            binding.webViewPolicies.loadUrl(url)
        }
        configureHeader()
        sendScreenName()
    }

    private fun sendScreenName() {
        // This when lists both enum values without an else, so a new
        // LegalConditionSubMenuOptionItem will not compile until it is mapped here and in
        // configureHeader.
        val screen = when (legalConditionSubMenuOptionItem) {
            LegalConditionSubMenuOptionItem.LEGAL_NOTICE -> ScreenName.LEGAL_NOTICE
            LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> ScreenName.PRIVACY_POLICY
        }
        sendEventScreeName(screenName = screen)
    }

    /**
     * This function validate the locale configured in device if not
     * get the locale sent in service configuration.
     */
    private fun getPlaceholderLocale(): String {
        // Locale.toString joins language and country with an underscore, as in es_ES. The device
        // locale is used if supported, then the configured locale if non-null and supported, else
        // es_ES; for example, an unsupported device locale with a null configured locale yields
        // es_ES.
        return with(Locale.getDefault().toString()) {
            when {
                SupportedLocale.isSupportedLocale(this) -> this
                else -> with(
                    ServicesConfigurationManager
                        .getReadInstance(requireContext())
                        .getLocale()
                ) {
                    if (this != null && SupportedLocale.isSupportedLocale(this)) this else "es_ES"
                }
            }
        }
    }

    override fun getClassSimpleName() = null

    private fun configureHeader() {
        val title = when (legalConditionSubMenuOptionItem) {
            LegalConditionSubMenuOptionItem.LEGAL_NOTICE -> getString(R.string.campus_services_legal_condition_submenu_legal_notice)
            LegalConditionSubMenuOptionItem.PRIVACY_POLICY -> getString(R.string.campus_services_legal_condition_submenu_privacy)
        }

        // Back pops one navigation destination; close does nothing on this screen.
        binding.templateTermsWebHeader.configure(
            title = title,
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    findNavController().navigateUp()
                }

                override fun onClickClose() {}
            }
        )
    }
}
