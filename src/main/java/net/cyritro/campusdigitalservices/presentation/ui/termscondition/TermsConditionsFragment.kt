/*
 * Shows the legal terms and consent checkboxes for signing up to the user benefits, and routes the
 * user onward based on the benefits record the view model loads. onViewCreated hides the root
 * view, attaches observers and requests the user; each GetUserSuccess either navigates away or
 * calls initView, which builds the checkboxes and buttons from the configured feed table. The
 * accept button and the close button both send an updated record through viewModel.sendTerms. The
 * resulting UpdateUserSuccess picks the next screen from three flags:
 * isAcceptedTermsTypeAllowBefore, isSendTermTypeCommecialYet and registerType. Failures from
 * either the load or the update go through errorManager.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.utils.gone

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityTermsConditionsBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList
import net.cyritro.campusdigitalservices.presentation.custom.dialog.DialogShowMinor
import net.cyritro.campusdigitalservices.presentation.ui.menu.LegalConditionSubMenuOptionItem
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.presentation.utils.inVisible
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.presentation.utils.analytics.AnalyticsHelper
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType.Companion.toTermsConditionScreenName
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.TermsConditionsViewModel

class TermsConditionsFragment: BaseDataBindingFragment<CampusServiceTemplateActivityTermsConditionsBinding>(),
    TermsConditionsCheckBoxList.StatusButtonListener{
    /**
     * Set at the start of every liveUserSantanderBenefits emission; accept, cancel,
     * configureButtons and assignedAndSendScreenName all read it, so none of them may run before
     * the first emission arrives.
     */
    private lateinit var userSantanderBenefits: UserSantanderBenefits
    /**
     * Becomes true when the loaded user already had terms; the update-success handler then treats
     * the screen as a follow-up for the commercial consents rather than a first registration.
     */
    private var isAcceptedTermsTypeAllowBefore = false
    private var visibleColor = 0
    /**
     * Guards assignedAndSendScreenName so the screen-view event is sent once per view;
     * onDestroyView resets it.
     */
    private var isSendScreenViewAnalytics = false
    private var screenName = ScreenName.NOT_ASSIGNED_SCREEN
    private var registerType: LegalTermsType? = null
    /**
     * Becomes true once a terms update has been sent, either from accept or from the
     * commercial-only send in cancel. cancel uses it so that send happens at most once, and the
     * update-success handler uses it to choose the carrousel.
     */
    private var isSendTermTypeCommecialYet = false

    /**
     * Built on first access, which is in onViewCreated, so the fragment must already be attached
     * for requireContext to succeed.
     */
    private val viewModel: TermsConditionsViewModel by lazy {
        ViewModelProvider(this, TermsConditionsViewModel.TermsConditionsViewModelFactory(
                CampusDigitialRetrofitClient.getRetrofit(
                    null,
                    requireContext().applicationContext
                )
            )
        )[TermsConditionsViewModel::class.java]
    }

    override fun getClassSimpleName() = null

    /**
     * NOT_ASSIGNED_SCREEN works as a sentinel: assignedAndSendScreenName sends no event while
     * screenName holds it.
     */
    object ScreenName{
        const val FINANCIAL_SCREEN = "Financial"
        const val FINANCIAL_AFTER_NO_FINANCIAL_SCREEN = "After No Financial"
        const val NO_FINANCIAL_SCREEN = "No Financial"
        const val NOT_ASSIGNED_SCREEN = "Not Assigned"
    }

    override fun getViewBinding(): CampusServiceTemplateActivityTermsConditionsBinding =
        CampusServiceTemplateActivityTermsConditionsBinding.inflate(layoutInflater)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // tokenExpiredListener is inherited; errorManager calls it on access-denied errors.
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()
        hideTitle()
        liveUserInfo()
        liveUpdateUserError()
        viewModel.getUserInf()

        // registerType is read inside the observer callbacks, for example the non-null assertion
        // in configureCheckBox, so it is set here in the same onViewCreated call.
        registerType = TermsConditionNavigation.findTriggerRegisterType(this)
    }

    private fun hideTitle() {
        // Makes the whole root invisible, not only a title; only initView shows it again, so
        // branches that navigate away never reveal the form.
        binding.root.inVisible()
    }

    private fun liveUpdateUserError(){
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner){
            errorManager(it is UpdateUserSantanderBenefitsError.AccessDenied, it)
        }

        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner){
            errorManager(it is GetUserSantanderBenefitsError.AccessDenied, it)
        }

    }

    /**
     * Access-denied errors go to the token-expired listener, while any other error goes to the
     * event-bus failure listener. Either way an error dialog follows, and its callback closes the
     * terms container. The container is closed through the grandparent fragment, which
     * requireParentFragment needs to exist, or it throws.
     */
    private fun errorManager(isAccessDenied: Boolean,  userError: UserError) {
        if(isAccessDenied) {
            tokenExpiredListener?.onTokenExpired()
        }else{
            TermsConditionListenerEventBus.termsConditionErrorListener?.onRegisterFailure(userError)
        }
        showErrorDialog(isAccessDenied) {
            TermsConditionNavigation.closeTermsConditionContainer(requireParentFragment().requireParentFragment(), findNavController())
        }
    }

    /**
     * Resetting the flag lets a recreated view send its screen-view event again.
     */
    override fun onDestroyView() {
        isSendScreenViewAnalytics = false
        viewModel.liveUserSantanderBenefits.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    private fun liveUserInfo(){
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { userSantander ->
            userSantanderBenefits = userSantander.userSantanderBenefits.copy()
            when(userSantander){
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    assignedAndSendScreenName()

                    when {
                        // The minor check comes first, so a minor never sees the form; the
                        // dialog's callback runs cancel.
                        userSantander.userSantanderBenefits.isUserMinor() -> {
                            DialogShowMinor.showMinorError(requireContext()) {
                                cancel()
                            }
                        }

                        // A user who already has terms skips the form when commercial is present
                        // or the type is NoFinancial. Only the remaining case, for example
                        // Financial without commercial, calls initView to collect the commercial
                        // consents.
                        userSantander.userSantanderBenefits.userHasTerms() -> {
                            isAcceptedTermsTypeAllowBefore = true

                            when{
                                userSantander.userSantanderBenefits.userHasCommercial() ->
                                    TermsConditionNavigation.termsConditionNavigateToCarrouselBannerWebView(requireParentFragment().requireParentFragment(), findNavController())

                                registerType == LegalTermsType.NoFinancial ->
                                    TermsConditionNavigation.termsConditionNavigateToCarrouselBannerWebView(requireParentFragment().requireParentFragment(), findNavController())
                                else -> initView()
                            }
                        }
                        else -> initView()
                    }
                }
                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    // Sent on every successful update, before any navigation.
                    AnalyticsHelper.sendUserTermsAcceptedOriginEvent(
                        TermsConditionNavigation.findEventUserTermsAcceptedOriginParams(this),
                        this)

                    // Follow-up case: if commercial was accepted, complete profile opens in
                    // web-view mode. Otherwise, if a send already happened, the carrousel follows;
                    // else cancel runs. For example, cancel's commercial-only send sets the flag,
                    // so an update without commercial accepted lands on the carrousel.
                    if(isAcceptedTermsTypeAllowBefore){
                        if(userSantander.userSantanderBenefits.userHasCommercialAccepted()) {
                            TermsConditionNavigation.termsConditionNavigateToCompleteProfile(
                                CompleteProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW,
                                findNavController())
                        }else if (isSendTermTypeCommecialYet){
                            TermsConditionNavigation.termsConditionNavigateToCarrouselBannerWebView(requireParentFragment().requireParentFragment(), findNavController())
                        }else{
                            cancel()
                        }
                    }else {
                        // First registration: Financial with commercial accepted goes to complete
                        // profile in end-profile mode. Financial without commercial, and every
                        // other type, goes to end complete profile in web-view mode.
                        if(registerType == LegalTermsType.Financial)
                            if(userSantander.userSantanderBenefits.userHasCommercialAccepted()) {
                                TermsConditionNavigation.termsConditionNavigateToCompleteProfile(
                                    CompleteProfileNavigationMode.NAVIGATE_TO_END_PROFILE,
                                    findNavController())
                            }else{
                                TermsConditionNavigation.termsConditionNavigateToEndCompleteProfile(
                                    EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW,
                                    findNavController())
                            }
                        else
                            TermsConditionNavigation.termsConditionNavigateToEndCompleteProfile(
                                EndProfileNavigationMode.NAVIGATE_TO_OPEN_WEB_VIEW,
                                findNavController())
                    }
                }
            }
        }
    }

    /**
     * Has terms but no commercial gives "After No Financial", while has both stays NOT_ASSIGNED
     * and sends nothing. Without terms, a set registerType supplies its own screen name, falling
     * back to NOT_ASSIGNED when that mapping returns null.
     */
    private fun assignedAndSendScreenName(){
        if(!isSendScreenViewAnalytics) {
            isSendScreenViewAnalytics = true
            screenName = when {
                userSantanderBenefits.userHasTerms() -> {
                    when {
                        !userSantanderBenefits.userHasCommercial() -> ScreenName.FINANCIAL_AFTER_NO_FINANCIAL_SCREEN
                        else -> ScreenName.NOT_ASSIGNED_SCREEN
                    }
                }
                registerType != null -> (registerType ?: LegalTermsType.NoFinancial).toTermsConditionScreenName() ?: ScreenName.NOT_ASSIGNED_SCREEN

                else -> ScreenName.NOT_ASSIGNED_SCREEN
            }

            if(screenName != ScreenName.NOT_ASSIGNED_SCREEN){
                super.sendEventScreeName(screenName)
            }

        }
    }

    /**
     * Reveals the root hidden by hideTitle. With no feed table the content block stays invisible,
     * but the buttons are still configured.
     */
    private fun initView(){
        binding.root.visible()
        val feedTable = ServicesConfigurationManager
            .getReadInstance(requireContext())
            .getFeedTable()

        if (feedTable != null) {
            configureCheckBox(feedTable.checkbox)
            binding.apply {
                termsConditionTitleHeader.text = feedTable.header.title
                termsConditionTextHeader.apply {
                    // Each privacy-policy link in the header text opens the privacy policy terms
                    // page through showTerms.
                    text = ReplaceTermsConditionText.replacePrivacyPolicy(
                        feedTable.header.text,
                        requireContext(),
                    ) {
                        showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)
                    }
                    movementMethod = LinkMovementMethod.getInstance() // Makes the links in the text clickable.
                }
                termsConditionTitleFooter.text = feedTable.footer.title
                termsConditionsTextFooter.apply {
                    text = ReplaceTermsConditionText.replacePrivacyPolicy(
                        feedTable.footer.text,
                        requireContext(),
                    ) {
                        showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY)
                    }
                    movementMethod = LinkMovementMethod.getInstance()
                }

                contentConstraintLayout.visible()
            }
        } else {
            binding.contentConstraintLayout.inVisible()
        }
        visibleColor = Utils.getCustomColor(requireContext())
        configureButtons()
    }

    /**
     * The non-null assertion requires registerType to be set before the form is built. The helper
     * filters the configured checkboxes by register type and the current user record.
     */
    private fun configureCheckBox(checkBoxList: List<Checkbox>) {
        val filteredCheckBoxList = TermsConditionsHelper.getFilteredCheckBoxList(
            registerType!!,
            userSantanderBenefits,
            checkBoxList
        )

        binding.apply {
            termsConditionsCheckBoxList.apply {
                setStatusButtonListener(this@TermsConditionsFragment)
                // Keeps the select-all box in step with the list. Each branch checks the current
                // state first, so the box is only written when it actually changes.
                setCheckBoxSelectedAllListener(object : TermsConditionsCheckBoxList.CheckBoxSelectedAllListener {
                    override fun onDeselected() {
                        if(campusServiceTermsConditionCheckBoxSelectAll.isChecked())
                            campusServiceTermsConditionCheckBoxSelectAll.isChecked = false
                    }

                    override fun onAllSelected() {
                        if(!campusServiceTermsConditionCheckBoxSelectAll.isChecked)
                            campusServiceTermsConditionCheckBoxSelectAll.isChecked = true
                    }

                })
                addCheckBox(
                    checkboxModelList = filteredCheckBoxList,
                    showPrivacy = { showTerms(LegalConditionSubMenuOptionItem.PRIVACY_POLICY) },
                    showLegalNotice = { showTerms(LegalConditionSubMenuOptionItem.LEGAL_NOTICE) }
                )
            }

            campusServiceTermsConditionCheckBoxSelectAll.apply {
                // isChecked is read after the click has toggled it, so it holds the new state that
                // is pushed to every box in the list.
                setOnClickListener {
                    if (isChecked)
                        binding.termsConditionsCheckBoxList.selectAll()
                    else
                        binding.termsConditionsCheckBoxList.deselectAll()
                }

                isChecked = false
            }

            val params = binding.termsConditionsCheckBoxList.layoutParams as ViewGroup.MarginLayoutParams

            // NoFinancial hides the select-all container and drops the list's start indent. Other
            // types show it and indent the list by the 24dp spacing.
            if (registerType == LegalTermsType.NoFinancial) {
                termsConditionsCheckBoxListAllCheckBoxContainer.gone()
                params.marginStart = 0
            } else {
                termsConditionsCheckBoxListAllCheckBoxContainer.visible()
                params.marginStart = resources.getDimensionPixelSize(R.dimen.spacing_24dp)
            }

            // Assigning the params back makes the margin change take effect.
            binding.termsConditionsCheckBoxList.layoutParams = params
        }
    }

    private fun showTerms(legalConditionSubMenuOptionItem: LegalConditionSubMenuOptionItem) {
        TermsConditionNavigation.termsConditionNavigateToTermsWeb(findNavController(), legalConditionSubMenuOptionItem)
    }

    private fun accept(){
        // Acts only when the button is enabled: true initially when the user has terms, and later
        // driven by setStatusButton.
        if(binding.termisConditionButtonAcept.getButtonPrimary().isEnabled) {
            isSendTermTypeCommecialYet = true
            // Replaces termsOfService with every checked term from the list before sending.
            userSantanderBenefits.termsOfService =
                binding.termsConditionsCheckBoxList.getAllTermsOfServiceChecked()
            viewModel.sendTerms(userSantanderBenefits)
        }
    }

    /**
     *  Notifies the cancellation. For the Financial type, when the terms are accepted
     *  but the commercial ones are not, sends the commercial checkboxes once;
     *  otherwise closes the terms container.
     */
    internal fun cancel(){
        // The cancellation is reported before any branch runs, so observers hear it even when a
        // commercial send follows. Trace: Financial, nothing sent yet, no commercial and terms
        // present sends the commercial checkboxes and sets the flag; a second cancel then closes
        // the container.
        TermsConditionListenerEventBus.termsAndConditionRegisterStatusObserver?.onCancelRegister()
        if(!isSendTermTypeCommecialYet && registerType == LegalTermsType.Financial)
            if(!userSantanderBenefits.userHasCommercial()) {
                if (userSantanderBenefits.userHasTerms()) {
                    userSantanderBenefits.termsOfService =
                        binding.termsConditionsCheckBoxList.getAllCommercialCheckbox()
                    viewModel.sendTerms(userSantanderBenefits)
                    isSendTermTypeCommecialYet = true
                } else {
                    TermsConditionNavigation.closeTermsConditionContainer(requireParentFragment().requireParentFragment(), findNavController())
                }
            }else {
                TermsConditionNavigation.closeTermsConditionContainer(requireParentFragment().requireParentFragment(), findNavController())
            }
        else
            TermsConditionNavigation.closeTermsConditionContainer(requireParentFragment().requireParentFragment(), findNavController())
    }


    /**
     * The close button always goes through cancel, so a Financial user with terms but no
     * commercial triggers the one-time commercial send.
     */
    private fun configureButtons(){
        binding.btClose.apply {
            setOnClickListener {
                cancel()
            }
        }

        val userHasTerms = userSantanderBenefits.userHasTerms()
        // Accept starts enabled only when the user already has terms; setStatusButton changes it
        // afterwards.
        binding.termisConditionButtonAcept.configurePrimaryButton(requireContext().getString(R.string.campus_services_tc_main_button_text)) {
            accept()
        }.setPrimaryButtonEnabled(userHasTerms)
    }

    /**
     * Called back by the checkbox list; its argument directly enables or disables the accept
     * button.
     */
    override fun setStatusButton(allIsChecked: Boolean) {
        binding.termisConditionButtonAcept.setPrimaryButtonEnabled(allIsChecked)
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume rather than once at creation.
        setStatusBarWithColor(
            resources.getColor(R.color.template_background_color, null),
            true
        )
    }

}
