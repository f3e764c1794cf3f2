/*
 * Shows a support-request form: the user's data is loaded first, then the request-type groups,
 * which become one pager page per group, and a chosen type plus a title and message are submitted.
 * Control runs through chained LiveData observers: onViewCreated registers them, shows the loading
 * state and calls getUserInf, user success triggers getRequest, request success reveals the form
 * and builds the tabs, and send success shows a thank-you dialog that goes back. requestTypeId is
 * the shared state: tab callbacks write it and the confirm button reads it. Errors open a dialog,
 * and access-denied or logout-needed results also call tokenExpiredListener.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import com.cyritro.campusdigitaluiresources.view.cdheader.CampusDigitalHeaderListener

import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.data.model.user.UserSantanderBenefits
import net.cyritro.campusdigitalservices.data.model.usersupport.UserSupportOptionsModel
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityUserSupportBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.ui.menu.MenuSelectionNavigation
import net.cyritro.campusdigitalservices.presentation.ui.menu.usersupport.tabs.SupportBasicTabFragment
import net.cyritro.campusdigitalservices.presentation.utils.Utils
import net.cyritro.campusdigitalservices.presentation.utils.visible
import net.cyritro.campusdigitalservices.presentation.utils.gone
import net.cyritro.campusdigitalservices.presentation.utils.inVisible
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.UserSupportViewModel
import net.cyritro.campusdigitalservices.viewmodel.utils.Status

class UserSupportFragment : BaseDataBindingFragment<CampusServiceTemplateActivityUserSupportBinding>() {
    /**
     * Set from the user result, just before the request types are fetched.
     */
    private var userInfo: UserSantanderBenefits? = null
    override fun getClassSimpleName(): String = UserSupportFragment::class.simpleName.toString()

    override fun getViewBinding(): CampusServiceTemplateActivityUserSupportBinding = CampusServiceTemplateActivityUserSupportBinding.inflate(layoutInflater)

    /**
     * Built on first access, which happens in onViewCreated once the fragment is attached, so
     * requireContext does not throw. The provider is scoped to this fragment.
     */
    private val viewModel: UserSupportViewModel by lazy {
        val retrofit = CampusDigitialRetrofitClient.getRetrofit(
            null,
            requireContext().applicationContext
        )

        val factory = UserSupportViewModel.UserSupportViewModelFactory(retrofit)
        ViewModelProvider(this, factory)[UserSupportViewModel::class.java]
    }
    /**
     * An empty string means no type is chosen, and the confirm button stays disabled while it is
     * empty.
     */
    private var requestTypeId = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        view.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.template_background_color
            )
        )
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up before any observer runs so the error branches can call it; the safe calls do
        // nothing if none is found.
        tokenExpiredListener = MenuSelectionNavigation.findTokenExpiredListener(this)
        configureHeader()
        // The observers are registered before the getUserInf call below, so they see the results
        // it posts.
        liveGetUserInfo()
        onGetLiveData()
        onSendRequestLiveData()
        addScrollToEditText()
        binding.btConfirm.configure(getString(R.string.campus_services_user_support_button_text), null, object: CampusDigitalButtonListener {
            override fun onClick() {
                onSendButtonClicked()
            }
        }, false, false)
        // requestTypeId is still empty here, so the button starts disabled.
        binding.btConfirm.isEnabled(requestTypeId.isNotEmpty())
        // Hides the form and shows the progress bar until the request types arrive.
        setStatusLoading()
        viewModel.getUserInf()
    }

    private fun liveGetUserInfo() {

        // Only a successful user load continues the chain, so getRequest never runs after a failed
        // user load.
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    userInfo = it.user
                    viewModel.getRequest()
                }
                else -> {}
            }
        }
        // AccessDenied opens the dialog and then reports the expired token; any other error gets
        // the generic dialog, which goes back.
        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            if (error is GetUserSantanderBenefitsError.AccessDenied) showErrorDialog(true) {
                tokenExpiredListener?.onTokenExpired()
            } else showError()
        }
    }

    private fun configureHeader() {
        binding.templateUserSupportHeader.configure(
            getString(R.string.campus_services_user_support_title)
            ,object : CampusDigitalHeaderListener {
                override fun onClickBack() {
                    findNavController().navigateUp()
                }

                // Close has no action on this screen.
                override fun onClickClose() {

                }
            }
        )
    }

    /**
     * Builds one SupportBasicTabFragment per group. All of them share one callback target, so the
     * type reported last wins, whatever tab it came from.
     */
    private fun configTabs(tabConfig: List<UserSupportOptionsModel>) {
        val listFragment = arrayListOf<SupportBasicTabFragment>()

        tabConfig.forEach {
            val fragment = SupportBasicTabFragment()
            // A non-empty type enables the button at full alpha; an empty one disables it at alpha
            // 0.5.
            fragment.setData(it.requestListType, object : SupportRequestTypeListener {
                override fun getSupportRequestType(type: String) {
                    requestTypeId = type
                    if (type.isNotEmpty()) {
                        binding.btConfirm.isEnabled(type.isNotEmpty())
                        binding.btConfirm.button.setAlpha(1.0f)
                    }else{
                        binding.btConfirm.isEnabled(false)
                        binding.btConfirm.button.setAlpha(0.5f)
                    }
                }

            })
            listFragment.add(fragment)
        }

        binding.supportViewpagerTabs.apply {
            // Swiping is off, so pages change only through tab taps.
            isUserInputEnabled = false
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            adapter = UserSupportSliderAdapter(requireActivity(), listFragment)
        }

        // With a single group no mediator is attached, and the tab bar keeps whatever visibility
        // the layout gives it.
        if (tabConfig.size > 1) {
            TabLayoutMediator(
                binding.supportTabLayout,
                binding.supportViewpagerTabs
            ) { tab, position ->
                tab.text = tabConfig[position].groupName
            }.attach()
            binding.supportTabLayout.visible()
        }

        // Keeps up to two pages on each side of the current one alive.
        binding.supportViewpagerTabs.offscreenPageLimit = 2
        binding.supportViewpagerTabs.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The cast holds because the adapter was set to this type just above.
                val adapter = binding.supportViewpagerTabs.adapter as UserSupportSliderAdapter
                adapter.getViewAtPosition(position)?.let {
                    updatePagerHeightForChild(it, binding.supportViewpagerTabs)
                }
                // Runs on every page change, for the newly shown page's fragment; requestTypeId
                // itself changes only through the tab callback.
                listFragment[position].clearSelected()
            }
        })
        binding.supportTabLayout.setSelectedTabIndicatorColor(Utils.getCustomColor(requireContext()))

    }

    // Resizes the pager to the measured height of the current page.
    private fun updatePagerHeightForChild(
        view: View,
        pager: ViewPager2
    ) {
        // Posted so the page has its laid-out width before measuring. Exact width with unspecified
        // height gives the full content height, e.g. a page 1080 wide whose content needs 640
        // makes the pager 640 tall.
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Reassigning layoutParams requests a new layout, so it is skipped when the height
            // already matches.
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = (pager.layoutParams)
                    .also {
                        it.height = view.measuredHeight
                    }
            }
        }
    }

    // Keeps the parent from intercepting touches so the text field can scroll itself.
    private fun addScrollToEditText() {
        // Returning false lets the EditText still handle the event itself.
        binding.etUserRequestText.setOnTouchListener { v: View, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            // ACTION_MASK strips the pointer-index bits, so the check matches ACTION_UP for any
            // pointer; on UP the parent may intercept again.
            when (event.action and android.view.MotionEvent.ACTION_MASK) {
                android.view.MotionEvent.ACTION_UP -> v.parent.requestDisallowInterceptTouchEvent(
                    false
                )
            }
            false
        }
    }

    private fun onSendButtonClicked() {
        // The texts are sent as typed, with no check here; only a chosen type is enforced, through
        // the button state.
        val message = binding.etUserRequestText.text.toString()
        val title = binding.etUserRequestTitle.text.toString()
        viewModel.sendRequest(message, title, requestTypeId)
    }

    private fun onGetLiveData() {
        // Drives the loading, form and error states while the request-type list loads.
        viewModel.liveDataGetRequest.observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS ->{
                    binding.progressBar.gone()
                    binding.linearLayoutSubject.visible()
                    binding.linearLayoutDescription.visible()
                    binding.btConfirm.visible()
                    binding.userSupportTextView.visible()
                    // A success with null data reveals the form but builds no tabs.
                    it.data?.let { data -> configTabs(data) }
                }
                Status.LOADING -> setStatusLoading()
                Status.ERROR -> showError()
                // Same handling as AccessDenied in liveGetUserInfo.
                Status.ERROR_NEED_LOGOUT -> showErrorDialog(true) {
                    tokenExpiredListener?.onTokenExpired()
                }
                else -> {}
            }
        }

    }

    /**
     * Uses inVisible rather than gone, so the form's views keep their space while the progress bar
     * shows.
     */
    private fun setStatusLoading() {
        binding.linearLayoutSubject.inVisible()
        binding.linearLayoutDescription.inVisible()
        binding.btConfirm.inVisible()
        binding.userSupportTextView.inVisible()
        binding.progressBar.visible()
    }

    private fun onSendRequestLiveData() {
        // Tracks the submission started by onSendButtonClicked.
        viewModel.liveDataSendRequest.observe(viewLifecycleOwner){
            when(it.status){
                Status.SUCCESS ->{
                    binding.progressBar.gone()
                    showContentSuccess()
                }
                Status.LOADING -> {
                    binding.progressBar.visible()
                    // Blocks a second submit while one is in flight; no branch below turns the
                    // button back on, since both dialogs leave the screen.
                    binding.btConfirm.isEnabled(false)
                }
                Status.ERROR -> showError()
                Status.ERROR_NEED_LOGOUT -> showErrorDialog(true) {
                    tokenExpiredListener?.onTokenExpired()
                }
                else -> {}
            }
        }
    }

    private fun showContentSuccess() {
        binding.progressBar.gone()
        // Not cancelable, so the only way out is the accept button, which goes back through the
        // activity's back dispatcher.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(getString(R.string.campus_services_user_support_thanks))
        dialogBuilder.setPositiveButton(getString(R.string.campus_services_user_support_bt_accept)) { _, _ ->
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.show()
    }

    private fun showError() {
        binding.progressBar.gone()
        // Same exit path as the success dialog: a non-cancelable dialog whose button goes back.
        val dialogBuilder = AlertDialog.Builder(requireContext())
        dialogBuilder.setTitle(getString(R.string.campus_services_error_dialog_default))
        dialogBuilder.setPositiveButton(getString(R.string.campus_services_user_support_bt_popup)) { _, _ ->
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        dialogBuilder.setCancelable(false)
        dialogBuilder.show()
    }

    /**
     * Callback that each tab page uses to report the selected request type, or an empty string for
     * none.
     */
    interface SupportRequestTypeListener {
        fun getSupportRequestType(type: String)
    }
}
