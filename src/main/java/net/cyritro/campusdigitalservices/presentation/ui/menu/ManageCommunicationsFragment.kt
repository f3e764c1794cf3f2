/*
 * Lets the user view and change their commercial communication consents. onViewCreated first
 * builds the view in a loading state. It then attaches observers to the view model's LiveData and
 * calls getUserInf. A successful load shows the content and ticks the checkboxes that match the
 * user's stored terms. The edit button copies the cached userSantanderBenefits with the currently
 * checked terms and sends them. A successful update opens a success dialog that navigates up. Load
 * and update errors share one dialog pattern, and an AccessDenied error also notifies
 * tokenExpiredListener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.app.AlertDialog
import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateManageCommunicationsFragmentBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.TermsConditionsViewModel

class ManageCommunicationsFragment : BaseDataBindingFragment<CampusServiceTemplateManageCommunicationsFragmentBinding>() {

    /**
     * The view model is created on first access, which needs an attached context.
     * ViewModelProvider scopes it to this fragment, so a configuration change reuses the same
     * instance.
     */
    private val viewModel: TermsConditionsViewModel by lazy {
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, requireContext().applicationContext)
        val factory = TermsConditionsViewModel.TermsConditionsViewModelFactory(retrofit)
        val viewModelProvider = ViewModelProvider(this, factory)
        return@lazy viewModelProvider.get(TermsConditionsViewModel::class.java)
    }
    /**
     * This holds the latest benefits from the observer. It stays null until the first emission,
     * and while it is null the edit button sends nothing.
     */
    private var userSantanderBenefits: UserSantanderBenefits? = null

    override fun getViewBinding(): CampusServiceTemplateManageCommunicationsFragmentBinding {
        return CampusServiceTemplateManageCommunicationsFragmentBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? {
       return ManageCommunicationsFragment::class.simpleName
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(fragment = this)
        // initView must run before the request so the checkboxes already exist when
        // updatedTermsCheckBox walks them.
        initView()
        liveUserInfo()
        liveUserError()
        viewModel.getUserInf()
    }

    private fun initView() {
        // INVISIBLE keeps the layout space, so the content appears without a shift when loading
        // ends.
        setViewStatus(isLoading = true)
        initButton()
        configureHeader()
        configureTermsCheckBox()
    }

    private fun setViewStatus(isLoading: Boolean) {
        binding.manageCommunicationProgressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        binding.manageCommunicationScrollView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
    }

    private fun liveUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(
            viewLifecycleOwner
        ) {
            // The cache is set before the when for every result type. After an update it therefore
            // holds the benefits the update returned.
            userSantanderBenefits = it.userSantanderBenefits
            // There is no else branch, so any other result subtype only refreshes the cache.
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    setViewStatus(isLoading = false)
                    updatedTermsCheckBox(commercialTermsOfServiceListUserHave = it.userSantanderBenefits.getAllTermsOfServiceOfCommercial())
                }

                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    dialogChangeSucceed()
                }
            }
        }
    }
    private fun dialogChangeSucceed() {
        // context?.let skips the dialog if the fragment has detached, which keeps requireContext
        // inside from throwing.
        context?.let {
            val dialog = AlertDialog.Builder(requireContext())
            dialog.setTitle(getString(R.string.campus_services_my_data_bs_dialog_successful_saving_title))
            dialog.setPositiveButton(
                getString(R.string.campus_services_my_data_bs_continue)
            ) { _, _ ->
                findNavController().navigateUp()
            }
            // The dialog cannot be cancelled, so the positive button and its navigateUp are the
            // only way to dismiss it.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Update errors and load errors are handled the same way. logoutNeeded is true only for
     * AccessDenied, and every error navigates up when confirmed.
     */
    private fun liveUserError() {
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(
                logoutNeeded = error is UpdateUserSantanderBenefitsError.AccessDenied,
                positiveButtonListener = {
                    if (error is UpdateUserSantanderBenefitsError.AccessDenied) {
                        // The token listener runs before navigateUp, so the expiry is reported
                        // while this fragment is still on screen.
                        tokenExpiredListener?.onTokenExpired()
                    }
                    findNavController().navigateUp()
                }
            )
        }

        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            showErrorDialog(
                logoutNeeded = error is GetUserSantanderBenefitsError.AccessDenied,
                positiveButtonListener = {
                    if (error is GetUserSantanderBenefitsError.AccessDenied) {
                        tokenExpiredListener?.onTokenExpired()
                    }
                    findNavController().navigateUp()
                }
            )
        }
    }

    /**
     * The checkboxes come from the configuration terms filtered to the "comercial" type. Both
     * callbacks are empty, so tapping a link does nothing.
     */
    private fun configureTermsCheckBox() {
        binding.manageCommunicationTermsConditionsCheckBoxList.addCheckBox(
            ServicesConfigurationManager.getReadInstance(
                context = requireContext()
            ).getTermsCheckBoxListWithType("comercial"), showPrivacy = {

            }) {

        }
    }

    /**
     * Checkboxes are matched by id. A checkbox with no matching user term keeps its current state.
     * A matched term whose status is null is treated as unchecked, so id 5 with status null leaves
     * box 5 cleared.
     */
    private fun updatedTermsCheckBox(commercialTermsOfServiceListUserHave: ArrayList<TermsOfService>) {
        binding.manageCommunicationTermsConditionsCheckBoxList.checkBoxList.forEach { checkBox ->
            commercialTermsOfServiceListUserHave.firstOrNull { it.id == checkBox.checkBoxData.id }?.let { userTerms ->
                checkBox.checkBox.isChecked = userTerms.status ?: false
            }
        }
    }

    private fun configureHeader() {
        binding.manageCommunicationHeader.configure(
            title = getString(R.string.campus_services_manage_comunications),
            listener = object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    findNavController().navigateUp()
                }

                override fun onClickClose() {

                }
            }
        )
    }

    private fun initButton() {
        binding.manageCommunicationBtEdit.configure(
            getString(R.string.campus_services_my_data_bs_button_title),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {

                    // copy replaces only termsOfService with the checked terms and keeps every
                    // other field of the cached benefits.
                    val userSantanderBenefitsSend = userSantanderBenefits?.copy(
                        termsOfService = binding.manageCommunicationTermsConditionsCheckBoxList.getAllTermsOfServiceChecked()
                    )
                    userSantanderBenefitsSend?.let {
                        viewModel.sendTerms(
                            userSantanderBenefitsSend
                        )
                    }
                }
            },
            false,
            false
        )
    }
}
