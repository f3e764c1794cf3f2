/*
 * Shows the menu screen: a vertical list of menu entries, the user's credential photo, the entity
 * logo and a logout row, and sends each tap to a navigation destination. onViewCreated runs setup,
 * listeners and data loading in that order. Setup reads the menu strings, and initData starts
 * observing credential state, trims the list by a services flag and hands it to the adapter. Taps
 * in the adapter come back through onClick, which compares the tapped name with string resources.
 * Each navigation path hides or shows the HomeActivity bottom bar, and the credential detail is
 * layered as a child fragment.
 */
package net.cyritro.campusdigital.view.fragment.menu

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.FragmentMenuBinding
import net.cyritro.campusdigital.models.widgets.WidgetsListParcelable
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.adapter.MenuAdapter
import net.cyritro.campusdigital.view.extensions.gone
import net.cyritro.campusdigital.view.extensions.visible
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigital.view.utils.WidgetListInstance
import net.cyritro.campusdigitalcredential.presentation.ui.common.TokenExpiredListener
import net.cyritro.campusdigitalcredential.presentation.ui.credentialDetail.createCredentialDetailNavigationListener
import net.cyritro.campusdigitalcredential.templateinit.CampusDigitalCredential
import net.cyritro.campusdigitalcredential.viewmodel.CredentialStatus
import net.cyritro.campusdigitalcredential.viewmodel.DigitalCredentialViewModel
import net.cyritro.campusdigitalservices.data.manager.ServicesConfigurationManager
import net.cyritro.campusdigitalservices.presentation.ui.menu.ShowMenuListener
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices

/**
 * Acts as the adapter's click listener: MenuAdapter receives this instance and reports taps as
 * menu names through onClick.
 */
class MenuFragment : BaseDataBindingFragment<FragmentMenuBinding>(), OnClickListener {
    companion object {
        private const val LOG_OUT_REQUEST_KEY = "logOutKey"
    }

    /**
     * Starts empty, is filled in setup, may be shortened in filterList, and is then resubmitted to
     * the adapter on every tap.
     */
    private var menuList = listOf<String>()

    /**
     * The factory runs only on first access, which is the credentialState collection in
     * liveCredential. It builds the Retrofit client from the application context rather than the
     * fragment context.
     */
    private val digitalCredentialViewModel: DigitalCredentialViewModel by viewModels {
        DigitalCredentialViewModel.Factory(
            CampusDigitialRetrofitClient.getRetrofit(
                null,
                requireContext().applicationContext
            )
        )
    }

    /**
     * Lazy, so requireContext is called only after the fragment is attached.
     */
    private val menuAdapter: MenuAdapter by lazy {
        MenuAdapter(requireContext(), this)
    }

    override fun getViewBinding() = FragmentMenuBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setup must load menuList before initData filters it and passes it to
        // the adapter.
        setup()
        initListeners()
        initData()

        ((requireActivity() as HomeActivity).bottomBar)?.visible()
    }

    private fun setup() {
        binding.rvMenu.layoutManager =
            LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        binding.rvMenu.adapter = menuAdapter
        menuList = resources.getStringArray(R.array.menu_list).toList()
    }

    private fun initListeners() {
        binding.imageUser.setOnClickListener {
            goToCredentialsDetails()
        }

        binding.lyLogout.setOnClickListener {
            doLogout()
        }

        // Posting defers these calls until the view has been laid out. The last of the three calls
        // passes false, the same flag that onResume uses.
        binding.lyLogout.post {
            setStatusBarWithColor(
                requireContext().getColor(R.color.fragment_menu_background_color),
                false
            )

            setStatusBarWithColor(
                requireContext().getColor(R.color.fragment_menu_background_color),
                true
            )

            setStatusBarWithColor(
                requireContext().getColor(R.color.fragment_menu_background_color),
                false
            )
        }

        binding.fragmentMenuLayoutProfile.setOnClickListener {
            goToCredentialsDetails()
        }
    }

    private fun initData() {
        liveCredential()
        setEntityLogo()
        filterList()

        digitalCredentialViewModel.getCredentialData(requireContext(), null, false)

        menuAdapter.setResume(menuList)
    }

    private fun filterList() {
        val newList = menuList.toMutableList()
        // The entry is removed by position, not by name. For example, with three menu strings [A,
        // B, C] and the flag off, the list becomes [A, C]. With the flag off, the string array
        // must hold at least two entries, or removeAt throws.
        if (ServicesConfigurationManager
                .getReadInstance(requireContext())
                .isSantanderAdvantagesEnabled.not()
        )
            newList.removeAt(1) //El index 1 de la lista de menú se corresponde a Ventajas Santander
        menuList = newList
    }

    private fun liveCredential() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Loading changes nothing. Success loads the card photo. Failure shows the
                // session-expired window only when access was denied, and other failures are
                // ignored.
                digitalCredentialViewModel.credentialState.collect { state ->
                    when (state) {
                        is CredentialStatus.Loading -> {
                        }

                        is CredentialStatus.Success -> {
                            setPhoto(state.value.cardInfo.photo)
                        }

                        is CredentialStatus.Failure -> {
                            if (state.error.isAccessDenied)
                                showErrorWindow(ErrorAction.createActionWithSessionExpired())
                        }
                    }

                }
            }
        }
    }

    /**
     * Glide shows the placeholder while loading and the same drawable on error. A null photo also
     * ends on that drawable, because no fallback is set.
     */
    private fun setPhoto(photo: String?) {
        Glide.with(requireContext())
            .load(photo)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .placeholder(R.drawable.ic_placeholder_detalle)
            .error(R.drawable.ic_placeholder_detalle)
            .circleCrop()
            .into(binding.imageUser)
    }

    /**
     * Unlike the user photo, the logo is fitted inside its view rather than circle-cropped, and no
     * placeholder is set.
     */
    private fun setEntityLogo() {
        val entityLogoUrl =
            CampusLiteConfigController.getInstance().getEntityLogoUrl(requireContext())
        Glide.with(requireContext())
            .load(entityLogoUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .fitCenter()
            .into(binding.imageEntity)
    }

    private fun doLogout() {
        // On failure, a retry window tagged with LOG_OUT_REQUEST_KEY is shown, and its retry calls
        // doLogout again. On success, the window with that key is dismissed before the app
        // restarts, so it does not stay open.
        LogOutController.logout(requireContext(), { error ->
            showErrorWindow(
                ErrorAction.createActionWithRetryNoBlock(
                    false,
                    LOG_OUT_REQUEST_KEY,
                    error.body
                ) {
                    doLogout()
                }
            )
        }, {
            dismissErrorWindows(LOG_OUT_REQUEST_KEY)
            toLoginScreen()
        })
    }

    private fun toLoginScreen() {
        LogOutController.restartApp(
            requireContext(),
            false,
            true
        )
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to this fragment, so the menu status bar color is restored after
        // other screens change it.
        setStatusBarWithColor(
            requireContext().getColor(R.color.fragment_menu_background_color),
            false
        )
    }

    override fun onClick(menuName: String) {
        // The current list is resubmitted to the adapter before any navigation. Names are compared
        // with string resources in the current locale, and a name that matches none of the three
        // does nothing.
        menuAdapter.setResume(menuList)
        when (menuName) {
            getStringResource(R.string.menu_service) -> toServiceActivity()
            getStringResource(R.string.menu_benefits) -> toMenuBS()
            getStringResource(R.string.menu_release) -> toVersionFragment()
        }
    }

    private fun getStringResource(@StringRes stringRes: Int) = getString(stringRes)

    private fun toMenuBS() {
        ((requireActivity() as HomeActivity).bottomBar)?.gone()
        // Shows the session-expired window if the services menu reports that access was denied.
        val listener = object : ShowMenuListener {
            override fun onAccessDenied() {
                showErrorWindow(ErrorAction.createActionWithSessionExpired())
            }
        }
        // The bottom bar is already hidden at this point. Navigation to the services graph happens
        // only inside the checkCyritroToken callback.
        checkCyritroToken {
            CampusDigitalServices.getInstance().showMenuFragmentWithNavigation(
                R.id.action_menuFragment_to_campus_digital_services_menu_container_nav_graph,
                findNavController(),
                listener
            )
        }
    }

    private fun toServiceActivity() {
        // Passes the shared widget list from WidgetListInstance, wrapped as a parcelable
        // navigation argument.
        val action =
            MenuFragmentDirections.actionFragmentToServiceActivity(WidgetsListParcelable(WidgetListInstance.widgetList))
        findNavController().navigate(action)
    }

    private fun toVersionFragment() {
        val action = MenuFragmentDirections.actionMenuFragmentToVersionsFragment()
        findNavController().navigate(action)

        ((requireActivity() as HomeActivity).bottomBar)?.gone()
    }

    private fun goToCredentialsDetails() {
        val detail =
            CampusDigitalCredential.getInstance().getCredentialDetail(
                createCredentialDetailNavigationListener {
                    // Closing the detail pops the child back stack, then restores the menu status
                    // bar color and the bottom bar that were changed when the detail opened.
                    childFragmentManager.popBackStack()
                    setStatusBarWithColor(
                        requireContext().getColor(R.color.fragment_menu_background_color),
                        false
                    )
                    ((requireActivity() as HomeActivity).bottomBar)?.visible()
                },
                object : TokenExpiredListener {
                    override fun onTokenExpired() {
                        showErrorWindow(ErrorAction.createActionWithSessionExpired())
                    }
                },
                null

            )
        // The detail is added over the menu container rather than replacing it, so the menu stays
        // underneath. The back-stack entry lets the navigation listener remove the detail with
        // popBackStack.
        childFragmentManager.beginTransaction()
            .add(R.id.menu_fragment_parent_fr, detail)
            .addToBackStack(null)
            .commit()

        ((requireActivity() as HomeActivity).bottomBar)?.gone()
    }

    override fun getClassSimpleName() = MenuFragment::class.simpleName
}
