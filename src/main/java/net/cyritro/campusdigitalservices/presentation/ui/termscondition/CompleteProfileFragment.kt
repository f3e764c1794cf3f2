/*
 * Loads the user's profile, lets the user pick interests, a nationality and a personal email, and
 * saves them or skips ahead. onViewCreated registers the view-model observers, reads the interest
 * list and requests the user. When the user arrives, userInfo is stored, the interest chips and
 * buttons are built, and the countries JSON is requested. When the countries arrive, they fill the
 * nationality spinner. Saving copies the inputs into userInfo and calls updateUser. A successful
 * update completes navigation; failures hide the progress bar and open an error dialog.
 */
package net.cyritro.campusdigitalservices.presentation.ui.termscondition

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.invisible
import com.cyritro.campusdigitaluiresources.utils.visible
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.data.model.CustomError
import net.cyritro.campusdigitalservices.data.model.configuration.SanInterest
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityCompleteProfileBinding
import net.cyritro.campusdigitalservices.domain.error.UpdateUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.domain.error.UserError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.custom.CustomTag
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.listener.TermsConditionListenerEventBus
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.CompleteViewModel
import org.json.JSONArray

class CompleteProfileFragment : BaseDataBindingFragment<CampusServiceTemplateActivityCompleteProfileBinding>() {

    private var spinnerHint: String = ""
    private var mainColorCampus: Int = 0
    private var visibleColorInMainBG: Int = 0


    /**
     * Holds one CustomTag per interest, in interestList order. checkUpdateButton and
     * addInterestToUserInfo read the selection state of each tag.
     */
    private var tagList = mutableListOf<CustomTag>()
    private lateinit var interestList: List<SanInterest>
    /**
     * Set only when the user arrives. fillSpinnerNations and saveDataAndReturn read it, so they
     * need that user result first.
     */
    private lateinit var userInfo: UserSantanderBenefits

    override fun getClassSimpleName() = CompleteProfileFragment::class.simpleName

    override fun getViewBinding() = CampusServiceTemplateActivityCompleteProfileBinding.inflate(layoutInflater)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Asserts that the base class returned a view; the `!!` throws otherwise.
        val view = super.onCreateView(inflater, container, savedInstanceState)!!
        view.setBackgroundColor(
            ContextCompat.getColor(requireContext(), R.color.template_background_color)
        )
        // Key events reach only a focused view, so the root is made focusable and focused before
        // the key listener is attached.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Returns true only for a back-key ACTION_DOWN, reporting that event as handled. Every
        // other key or action returns false and is processed normally.
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
        return view
    }

    /**
     * Lazy, so requireContext runs on first use in onViewCreated, once the fragment is attached.
     * The factory passes the Retrofit client, and the provider scopes the view model to this
     * fragment.
     */
    private val viewModel: CompleteViewModel by lazy {
        val campusDigitalRetrofitClient = CampusDigitialRetrofitClient.getRetrofit(
            null, requireContext().applicationContext
        )
        val viewModelFactory = CompleteViewModel.CompleteViewModelFactory(
            retrofit = campusDigitalRetrofitClient
        )
        ViewModelProvider(this, viewModelFactory)[CompleteViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tokenExpiredListener = TermsConditionNavigation.findTokenExpiredListener()
        // The observers are registered before getData issues the request whose results they
        // handle.
        liveDataJsonCountries()
        liveUserInfor()
        liveUpdateUserError()
        customizeColors()
        // Must be loaded before the user result arrives, because configureScreen then iterates it
        // through fillInterests.
        interestList = ServicesConfigurationManager.getReadInstance(
            context = requireContext()
        ).getInterestList()
        binding.etUserEmail.background = null
        getData()
        adjustFocus()
    }

    private fun adjustFocus() {
        binding.etUserEmail.clearFocus()
    }

    private fun liveUpdateUserError() {
        // Hides the progress bar first. An AccessDenied error goes to the token-expired listener.
        // Any other error is cast to UserError, which throws if it is not one, and reported
        // through the event bus. Both cases then open the error dialog with saveDataAndReturn as
        // its callback.
        viewModel.liveUpdateUserSantanderBenefitsError.observe(viewLifecycleOwner) {
            val isAccessDeniedError = it is UpdateUserSantanderBenefitsError.AccessDenied
            hideProgressBar()
            if (isAccessDeniedError) {
                tokenExpiredListener?.onTokenExpired()
            } else {
                TermsConditionListenerEventBus.termsConditionErrorListener?.onRegisterFailure((it as UserError))
            }
            showErrorDialog(isAccessDeniedError, ::saveDataAndReturn)
        }
    }

    private fun hideKeyboardFrom() {
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(
            requireView().windowToken, 0
        )
    }

    private fun getData() {
        viewModel.getUserInf()
    }

    private fun configureScreen() {
        configureScreenForInterests()
        configureButtons()
        // Re-evaluates the button on an editor action. Returning false lets the keyboard's default
        // action still run.
        binding.etUserEmail.setOnEditorActionListener { _, _, _ ->
            checkUpdateButton()
            return@setOnEditorActionListener false
        }

        // While the email field has focus, the button bar is hidden. On losing focus, the keyboard
        // is dismissed and the bar shown again.
        binding.etUserEmail.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btEditProfile.gone()
            } else {
                hideKeyboardFrom()
                binding.btEditProfile.visible()
            }
        }
    }

    private fun configureButtons() {
        // The primary button validates and saves. The secondary button skips saving and completes
        // navigation through the grandparent fragment. The primary starts disabled until
        // checkUpdateButton enables it.
        binding.btEditProfile.configurePrimaryButton(getString(R.string.campus_services_complete_profile_continue)) {
            checkEmailFormat()
        }.configureSecondaryButton(getString(R.string.campus_services_complete_profile_bt_skip)) {
            TermsConditionNavigation.completeNavigation(this.requireParentFragment().requireParentFragment(), this.findNavController())
        }.setPrimaryButtonEnabled(false)
    }

    private fun configureScreenForInterests() {
        binding.clContainerItems.visible()
        fillInterests()
    }

    private fun fillInterests() {
        // Each chip starts unselected. A click toggles its selection, drops focus from the email
        // field and re-checks the button.
        interestList.forEachIndexed { index, interest ->
            val interestChip: CustomTag = CustomTag(requireContext(), interest, index).apply {
                // Start with the unselected style
                customizeChip(false)
            }
            interestChip.chip.setOnClickListener {
                interestChip.isSelected = !interestChip.isSelected
                adjustFocus()
                checkUpdateButton()
            }
            tagList.add(interestChip)
            binding.tagGroup.addView(interestChip.chip)
        }
        // Allows several chips to be selected at once.
        binding.tagGroup.isSingleSelection = false
    }

    private fun configAboutYou(jsonArray: JSONArray){
        fillSpinnerNations(jsonArray);
    }

    private var spinnerNational: Spinner? = null
    private lateinit var arrayCountries: Array<String?>
    private fun fillSpinnerNations(jsonArray: JSONArray) {
        val view = this.view
        spinnerNational = view?.findViewById(R.id.spinner_nation)
        // Copies the JSON strings, sorts them, then overwrites slot 0 with the hint. The array
        // needs at least one entry for slot 0 to exist.
        arrayCountries = Array(jsonArray.length()) { "" }
        for (index in 0 until jsonArray.length()) {
            arrayCountries[index] = jsonArray.optString(index)
        }
        arrayCountries.sort()
        // The first entry shows the hint
        arrayCountries[0] = spinnerHint
        val adapter = object : ArrayAdapter<String?>(requireContext(), android.R.layout.simple_spinner_item, arrayCountries) {
            // The hint can't be chosen
            override fun isEnabled(position: Int): Boolean = position != 0
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinnerNational?.adapter = adapter
        // Selects the saved nationality when one is set, otherwise the hint. For example, if the
        // stored nationality sits at index 5 after sorting, the spinner opens on 5.
        spinnerNational?.setSelection(arrayCountries.indexOf(if (userInfo.profile.nationality != "") userInfo.profile.nationality else spinnerHint))
        spinnerNational?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Position 0 is the hint, so choosing it does not re-check the button.
                if (view != null && position > 0) checkUpdateButton()
                adjustFocus()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                checkUpdateButton()
            }

            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                adjustFocus()
                checkUpdateButton()
            }
        }
    }


    /**
     * Disables the button only when all three inputs are empty: no nationality, no email text and
     * no chip selected. For example, if the spinner is on the hint and the email is blank,
     * selecting one chip enables it. The main colors are also refreshed on the enabled path.
     */
    private fun checkUpdateButton() {
        val isAnyTagSelected: Boolean = tagList.filter { it.isSelected }.isNotEmpty()
        if (!checkSpinnerItemSelected() &&
            binding.etUserEmail.text.toString() == "" && !isAnyTagSelected
        ) {
            binding.btEditProfile.setPrimaryButtonEnabled(false)
        } else {
            mainColorCampus = Utils.getMainColor(requireContext())
            visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(requireContext())
            binding.btEditProfile.setPrimaryButtonEnabled(true)
        }
    }

    /**
     * Null means the spinner has not been looked up or filled yet. The hint also counts as nothing
     * selected.
     */
    private fun checkSpinnerItemSelected(): Boolean {
        val selectedItem: Any? = spinnerNational?.selectedItem
        return selectedItem != null && selectedItem.toString() != spinnerHint
    }

    /**
     * Copies the inputs into userInfo, shows the progress bar, then sends the update. The outcome
     * returns through liveUserInfor or liveUpdateUserError.
     */
    private fun saveDataAndReturn() {
        addAboutYouToUserInfo()
        addInterestToUserInfo()
        showProgressBar()
        viewModel.updateUser(userInfo)
    }

    private fun addAboutYouToUserInfo() {
        // The email is written even when blank.
        userInfo.profile.personalMail = binding.etUserEmail.text.toString()

        // With the hint selected, the stored nationality is left unchanged.
        if (spinnerNational?.selectedItem.toString() != spinnerHint) {
            userInfo.profile.nationality = spinnerNational?.selectedItem.toString()
        }
    }

    private fun addInterestToUserInfo() {
        val interestsSelected: MutableList<String> = mutableListOf()
        // Collects the names of the selected chips in tagList order.
        tagList.filter { it.isSelected }.forEach {
            interestsSelected.add(it.interest.name)
        }

        interestList.forEach {
            userInfo.profile.interest = interestsSelected
        }
    }

    private fun checkEmailFormat() {
        // A blank email skips validation and saves directly. A non-blank one must pass
        // Utils.verificationEmailFormat, otherwise a one-button dialog shows the reason from
        // CustomError.
        if (binding.etUserEmail.text.toString() == ""){
            saveDataAndReturn()
        } else {
            if (Utils.verificationEmailFormat(binding.etUserEmail.text.toString())) {
                saveDataAndReturn()
            } else { //format email incorrect
                val error = CustomError(7)
                Utils.openDialogDefaultOneBtn(
                    requireContext(),
                    getString(R.string.campus_services_error_dialog_format_email_incorrect_title),
                    error.getReason(requireContext()),
                    getString(R.string.campus_services_error_dialog_try_again_btn),
                    null
                )
            }
        }
    }

    private fun liveDataJsonCountries(){
        viewModel.liveDataJsonCountries.observe(viewLifecycleOwner) {
            configAboutYou(it)
        }
    }
    private fun liveUserInfor(){
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            // A fetched user drives screen setup and then the countries request. A completed
            // update hides progress and navigates on.
            if (it is UserObservable.UserResultSuccess.GetUserSuccess) {
                userInfo = it.userSantanderBenefits
                configureScreen()
                viewModel.getCountriesJson(requireContext())
            }else if (it is UserObservable.UserResultSuccess.UpdateUserSuccess){
                hideProgressBar()
                // The email focus listener is removed before leaving, so focus changes during
                // navigation no longer toggle the keyboard or the button bar.
                binding.etUserEmail.onFocusChangeListener = null
                TermsConditionNavigation.completeNavigation(this.requireParentFragment().requireParentFragment(), this.findNavController())
            }
        }
    }

    private fun showProgressBar() {
        binding.progressBar.visible()
    }

    private fun hideProgressBar() {
        binding.progressBar.gone()
    }

    /**
     * Reads the campus main color and its matching contrast color at start. checkUpdateButton
     * reads both again on its enabled path.
     */
    private fun customizeColors() {
        mainColorCampus = Utils.getMainColor(requireContext())
        visibleColorInMainBG = Utils.getCustomColorForMainColorInBackground(requireContext())
    }

}
