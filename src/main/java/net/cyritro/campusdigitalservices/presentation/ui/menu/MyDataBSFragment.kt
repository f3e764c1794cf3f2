/*
 * Shows and saves the user's benefits profile: personal email, nationality picked from a country
 * spinner, and a set of interest tags. Loading runs in a chain. onViewCreated asks the view model
 * for the user, GetUserSuccess stores it and requests the country JSON, and the countries observer
 * builds the sorted array and fills the form. Saving goes from the button to checkEmailFormat and
 * setUserInfo, and then updateUser; UpdateUserSuccess refills the form and shows a success dialog.
 * The progress bar is shown before each request and hidden by the matching success or error
 * observer.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.CustomError
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateMyDataBsBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.CustomTag
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.MyDataBSViewModel
import org.json.JSONArray

/**
 * Gets its layout from CampusServiceTemplateMyDataBsBinding through the base class; the form state
 * lives in the fields below and is rebuilt from userInfo and arrayCountries each time the form is
 * filled.
 */
class MyDataBSFragment : BaseDataBindingFragment<CampusServiceTemplateMyDataBsBinding>() {

    override fun getClassSimpleName() = "MyDataBSFragment"
    override fun getViewBinding() = CampusServiceTemplateMyDataBsBinding.inflate(layoutInflater)

    /**
     * Stays null until GetUserSuccess arrives; the form edits this same object before it is sent
     * in updateUser.
     */
    private var userInfo: UserSantanderBenefits? = null
    /**
     * Holds the country names in sorted order, with index 0 overwritten by the hint; setUserInfo
     * checks isInitialized so a save cannot run before it is built.
     */
    private lateinit var arrayCountries: Array<String>
    private var mainColorCampus: Int = 0
    private var visibleColor: Int = 0
    private var visibleColorInMainBG: Int = 0
    /**
     * Holds every interest the configuration offers; each one becomes a tag, and tag order follows
     * this list.
     */
    private lateinit var interestList: List<SanInterest>
    /**
     * Holds the tags currently shown, in the same order as interestList; it is cleared and
     * refilled whenever the form is filled, and setUserInfo reads the selections from it.
     */
    private val tagList: MutableList<CustomTag> = ArrayList()
    private var spinnerHint: String = ""

    /**
     * The view model is built on first use, which is the first observer registration in
     * onViewCreated, with a factory that receives the Retrofit client made from the application
     * context.
     */
    private val viewModel: MyDataBSViewModel by lazy {
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(null, requireContext().applicationContext)
        val factory: ViewModelProvider.Factory = MyDataBSViewModel.MyDataViewModelFactory(retrofit)
        ViewModelProvider(this, factory).get(MyDataBSViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Paints the root view of the inflated binding with the template background colour.
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)

        interestList = ServicesConfigurationManager.getReadInstance(requireContext()).getInterestList()

        // The observers are registered before getUserInf is called so that the first results and
        // errors reach this fragment.
        configureUI()
        liveDataJsonCountries()
        liveDataUser()
        liveDataUserError()

        showProgressBar()
        this.viewModel.getUserInf()
    }

    private fun configureUI() {
        initHeader()
        initButton()
        customizeColors()
    }

    private fun initHeader() {
        binding.templateEditProfileNewHeader.configure(getString(R.string.campus_services_my_data_bs_title),
                object : CampusDigitalHeaderListener {
                    override fun onClickClose() {
                    }

                    override fun onClickBack() {
                        findNavController().navigateUp()
                    }
                })
    }

    private fun initButton() {
        binding.btSaveChangeEditProfile.configure(getString(R.string.campus_services_my_data_bs_button_title), null, object : CampusDigitalButtonListener {
            override fun onClick() {
                checkEmailFormat()
            }
        }, false, false)
    }

    private fun customizeColors() {
        mainColorCampus = Utils.getMainColor(requireContext())
        visibleColor = Utils.getCustomColor(requireContext())
        visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(requireContext())

        binding.llProfileData.setBackgroundColor(Utils.getColorWithAlpha(mainColorCampus, 0.1f))

        binding.editProfileAboutMe.textInputEmail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
        binding.editProfileAboutMe.etUserEmail.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.template_background_color))
    }

    private fun liveDataUserError() {
        // Each failure hides the progress bar and opens the base error dialog. The dialog receives
        // a flag that is true only for AccessDenied, and its callback tells the token-expired
        // listener only in that case.
        this.viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            hideProgressBar()
            showErrorDialog(error is UpdateUserSantanderBenefitsError.AccessDenied) {
                if (error is UpdateUserSantanderBenefitsError.AccessDenied) tokenExpiredListener?.onTokenExpired()
            }
        }

        this.viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            hideProgressBar()
            showErrorDialog(error is GetUserSantanderBenefitsError.AccessDenied) {
                if (error is GetUserSantanderBenefitsError.AccessDenied) tokenExpiredListener?.onTokenExpired()
            }
        }
    }

    private fun liveDataUser() {
        this.viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) { success: UserObservable.UserResultSuccess ->
            when (success) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    hideProgressBar()
                    // Stores the user first, since the countries observer fills the form from
                    // userInfo once the country list arrives.
                    userInfo = success.userSantanderBenefits
                    this.viewModel.getCountriesJson(requireContext())
                }

                is UserObservable.UserResultSuccess.UpdateUserSuccess -> {
                    // Refills the form from userInfo, which setUserInfo already changed in place,
                    // so the tags and spinner match what was just saved.
                    fillFormWithUserInfo()
                    hideProgressBar()
                    dialogChangeSucceed()
                }
                else -> {}
            }

        }
    }

    private fun liveDataJsonCountries() {
        this.viewModel.liveDataJsonCountries.observe(viewLifecycleOwner) { countries: JSONArray ->
            initArrayCountries(countries)
            // Fills the spinner and the about-you fields only after the array exists, because both
            // read arrayCountries.
            fillFormWithUserInfo()
        }
    }

    private fun initArrayCountries(countries: JSONArray) {
        // Copies each element with optString into a fixed-size array of the JSONArray's length.
        arrayCountries = Array(countries.length()) { "" }
        for (i: Int in 0 until countries.length()) {
            arrayCountries[i] = countries.optString(i)
        }
        // Sorts with the natural String order, which is case-sensitive.
        arrayCountries.sort()
        // The first entry after sorting is shown as the spinner hint
        arrayCountries[0] = spinnerHint
    }

    private fun fillFormWithUserInfo() {
        fillSpinnerNations()
        configAboutYou()
    }

    private fun fillSpinnerNations() {
        // Builds a new adapter each time the form is filled, which also resets the spinner's
        // selection.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, this.arrayCountries)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.editProfileAboutMe.aboutMeSpinnerNation.adapter = adapter
    }

    private fun configAboutYou() {
        // A stored email replaces the field text and clears its hint; with no stored email the
        // field keeps whatever it held.
        if (!userInfo?.profile?.personalMail.isNullOrEmpty()) {
            binding.editProfileAboutMe.etUserEmail.setText(userInfo?.profile?.personalMail)
            binding.editProfileAboutMe.etUserEmail.hint = ""
        }
        setSelectionSpinnerNationality()

        val userInterests: List<String> = this.userInfo?.profile?.interest ?: emptyList()
        // Removes the old chips and tags first, so refilling after a save does not add duplicates.
        binding.tagGroup.removeAllViews()
        this.tagList.clear()

        for ((index, element) in this.interestList.withIndex()) {
            val tag = CustomTag(requireContext(), element, index)
            // A tag is selected only when its name equals one of the stored interest names.
            tag.isSelected = userInterests.contains(element.name)
            // A click only flips the tag's selected state; nothing is sent until the save button
            // is pressed.
            tag.chip.setOnClickListener {
                tag.isSelected = !tag.isSelected
            }

            this.tagList.add(tag)
            binding.tagGroup.addView(tag.chip)
        }
    }

    private fun setSelectionSpinnerNationality() {
        val nationality: String? = if (!userInfo?.profile?.nationality.isNullOrEmpty()) {
            userInfo?.profile?.nationality
        } else {
            spinnerHint
        }
        // Selects the stored nationality or the hint entry by exact string match; indexOf gives -1
        // when the name is not in the array.
        binding.editProfileAboutMe.aboutMeSpinnerNation.setSelection(arrayCountries.indexOf(nationality))
    }

    private fun setUserInfo() {
        // Declared as a List but created as an ArrayList, so the cast to MutableList below
        // succeeds; it collects the names of the selected tags in interestList order.
        val interestListEval: List<String> = ArrayList()

        for (tag in this.tagList) {
            if (tag.isSelected) (interestListEval as MutableList).add(tag.interest.name)
        }
        // Does nothing, and shows no progress bar, until the user profile and the country list have loaded.
        this.userInfo?.takeIf { ::arrayCountries.isInitialized }?.let {
            // Stores the spinner's selected text as the nationality, even when that text is the
            // hint entry.
            it.profile.nationality = binding.editProfileAboutMe.aboutMeSpinnerNation.selectedItem.toString()
            // A blank email field keeps the email already stored rather than clearing it.
            if (binding.editProfileAboutMe.etUserEmail.text.toString().isNotBlank()) { it.profile.personalMail = binding.editProfileAboutMe.etUserEmail.text.toString() }
            it.profile.interest = interestListEval
            showProgressBar()
            this.viewModel.updateUser(it)
        }
    }

    private fun checkEmailFormat() {
        val userEmail = binding.editProfileAboutMe.etUserEmail.text.toString()

        // An empty email skips the format check, and setUserInfo then keeps the stored email. A
        // non-empty email is saved only if Utils accepts its format.
        if (userEmail.isEmpty()) setUserInfo()
        else if (Utils.verificationEmailFormat(userEmail)) setUserInfo()
        else {
            // The error dialog's body text comes from this CustomError's getReason, and its one
            // button has no action attached.
            val customError = CustomError(7)
            Utils.openDialogDefaultOneBtn(requireContext(), getString(R.string.campus_services_error_dialog_format_email_incorrect_title), customError.getReason(requireContext()),
                    getString(R.string.campus_services_error_dialog_try_again_btn), null)
        }
    }

    private fun dialogChangeSucceed() {
        // The observer can fire after the fragment is detached; with no context, the dialog is
        // skipped so that requireContext does not throw.
        if (context != null) {
            AlertDialog.Builder(requireContext()).apply {
                setTitle(getString(R.string.campus_services_my_data_bs_dialog_successful_saving_title))
                setPositiveButton(getString(R.string.campus_services_my_data_bs_continue)) { _, _ ->
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
                // Because the dialog cannot be cancelled, the user must press Continue, which
                // triggers a back press and leaves this screen.
                setCancelable(false)
                show()
            }
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visible()
    }

    private fun hideProgressBar() {
        binding.progressBar.gone()
    }
}
