/*
 * Hosts a nested navigation host for the settings menu and, once the user's benefits data arrives,
 * picks which graph it runs: the menu graph when the user already has terms, otherwise the
 * terms-and-conditions graph set to continue to setting selection. onViewCreated resolves a
 * token-expired listener from the arguments or nav args, binds navController, registers back
 * handling, starts observing the view model and then requests the user data. Each graph it
 * installs gets the listener attached as a graph argument, so nested screens can read it through
 * MenuSelectionNavigation. Errors show a dialog and close the container, and back presses walk up
 * the nested stack before closing it.
 */
package net.cyritro.campusdigitalservices.presentation.ui.menu

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.NavigationRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import net.cyritro.campusdigitalservices.CampusDigitalServicesMenuContainerNavGraphArgs
import net.cyritro.campusdigitalservices.R
import net.cyritro.campusdigitalservices.databinding.CampusServiceTemplateActivityContainerMenuBinding
import net.cyritro.campusdigitalservices.domain.error.GetUserSantanderBenefitsError
import net.cyritro.campusdigitalservices.presentation.common.BaseDataBindingFragment
import net.cyritro.campusdigitalservices.presentation.common.TokenExpiredListener
import net.cyritro.campusdigitalservices.presentation.ui.menu.listener.ShowMenuListenersEventBus
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.EndProfileNavigationMode
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.LegalTermsType.Companion.toOriginType
import net.cyritro.campusdigitalservices.presentation.ui.termscondition.TermsConditionNavigation
import net.cyritro.campusdigitalservices.presentation.utils.setStatusBarWithColor
import net.cyritro.campusdigitalservices.presentation.utils.analytics.EventUserTermsAcceptedOrigin
import net.cyritro.campusdigitalservices.utils.UserObservable
import net.cyritro.campusdigitalservices.viewmodel.MenuContainerViewModel

class MenuContainerFragment :
    BaseDataBindingFragment<CampusServiceTemplateActivityContainerMenuBinding>() {

    companion object {
        /**
         * putSerializable takes a Serializable, so the listener passed here must be one;
         * getTokenExpired reads it back under the same key.
         */
        fun newInstance(tokenExpiredListener: TokenExpiredListener): MenuContainerFragment =
            MenuContainerFragment().apply {
                this.arguments = Bundle().apply {
                    putSerializable(SHOW_MENU_LISTENER_KEY, tokenExpiredListener)
                }
            }

        const val SHOW_MENU_LISTENER_KEY = "showMenuListenerKey"
    }


    override fun getViewBinding(): CampusServiceTemplateActivityContainerMenuBinding =
        CampusServiceTemplateActivityContainerMenuBinding.inflate(layoutInflater)


    override fun getClassSimpleName(): String = MenuContainerFragment::class.java.simpleName

    /**
     * Assigned in initBackCallBack; the callback refers to it so it can disable and remove itself.
     */
    private lateinit var callBack: OnBackPressedCallback
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController


    /** Initialize the MenuContainerViewModel by injecting any required SettingSelectionViewModelFactory. */
    private val viewModel: MenuContainerViewModel by lazy {
        // Lazy, so requireContext is only called on first access, which happens in onViewCreated
        // once the fragment is attached.
        ViewModelProvider(
            this,
            MenuContainerViewModel.SettingSelectionViewModelFactory(
                CampusDigitialRetrofitClient.getRetrofit(
                    null,
                    requireContext().applicationContext
                )
            )
        )[MenuContainerViewModel::class.java]
    }

    /**
     * Used only as a fallback source of the listener when the arguments bundle holds none.
     */
    private val args by navArgs<CampusDigitalServicesMenuContainerNavGraphArgs>()


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers can install a graph, because setNavGraphStartDestination
        // attaches whatever listener is set at that moment.
        getTokenExpired()
        val navHost =
            (childFragmentManager.findFragmentById(R.id.menu_content_fragment) as NavHostFragment)
        navController = navHost.navController
        // Bound to the view lifecycle, so the dispatcher drops the callback when the view is
        // destroyed.
        initBackCallBack(requireActivity(), viewLifecycleOwner)
        liveGetUserInfo()
        viewModel.getUserInf()
    }

    private fun getTokenExpired() {
        // Leaves a listener that is already set untouched and only reads the bundle when no
        // listener exists yet.
        if (tokenExpiredListener == null && arguments != null) {
            tokenExpiredListener = arguments?.let {
                // From API 33 the typed getSerializable is used; older versions use the untyped
                // call, and the safe cast yields null for a value of another type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(SHOW_MENU_LISTENER_KEY, TokenExpiredListener::class.java)
                } else {
                    it.getSerializable(SHOW_MENU_LISTENER_KEY) as? TokenExpiredListener
                }
            }
        }

        // Fallback that wraps the nav arg in a listener forwarding onTokenExpired to its
        // onAccessDenied; if both sources are empty the listener stays null.
        if (tokenExpiredListener == null) {
            if (args.showMenuListenerKey != null) {
                tokenExpiredListener = object : TokenExpiredListener {
                    override fun onTokenExpired() {
                        args.showMenuListenerKey?.onAccessDenied()
                    }
                }
            }
        }
    }

    private fun initBackCallBack(
        requireActivity: FragmentActivity,
        viewLifecycleOwner: LifecycleOwner
    ) {
        callBack = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // navigateUp returns false when the nested stack has nothing left to pop. The
                // callback then disables and removes itself first, so the dispatcher's
                // onBackPressed fallback in closeMenuContainer cannot re-enter it.
                if (navController.navigateUp().not()) {
                    callBack.run {
                        this.isEnabled = false
                        this.remove()
                    }
                    MenuSelectionNavigation.closeMenuContainer(
                        this@MenuContainerFragment,
                        navController
                    )
                }
            }
        }
        requireActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, callBack)
    }

    private fun liveGetUserInfo() {
        viewModel.liveUserSantanderBenefits.observe(viewLifecycleOwner) {
            // Only GetUserSuccess acts: userHasTerms true installs the menu graph, false installs
            // the terms graph; other states are ignored.
            when (it) {
                is UserObservable.UserResultSuccess.GetUserSuccess -> {
                    val benefitsTerms = it.userSantanderBenefits
                    if (benefitsTerms.userHasTerms()) {
                        navigateToSettingSelection()
                    } else {
                        navigateToTermsContainer()
                    }
                }

                else -> {}
            }
        }

        viewModel.liveUserSantanderBenefitsError.observe(viewLifecycleOwner) { error ->
            val isTokenExpired = error is GetUserSantanderBenefitsError.AccessDenied
            showErrorDialog(isTokenExpired) {
                if (isTokenExpired) {
                    tokenExpiredListener?.onTokenExpired()
                }
                MenuSelectionNavigation.closeMenuContainer(this@MenuContainerFragment, navController)
            }
        }
    }

    private fun navigateToSettingSelection() {
        setNavGraphStartDestination(R.navigation.campus_digital_services_nav_graph_menu)
    }

    private fun navigateToTermsContainer() {
        // Set before the graph is installed, so the terms flow continues to setting selection when
        // it ends.
        TermsConditionNavigation.setEndProfileNavigationMode(
            EndProfileNavigationMode.NAVIGATE_TO_SETTING_SELECTION
        )
        // The returned graph is kept so the trigger type and origin params below are stored on it.
        val graph =
            setNavGraphStartDestination(resId = R.navigation.nav_graph_terms_condition)

        TermsConditionNavigation.saveTriggerRegisterType(
            graph,
            LegalTermsType.Financial
        )

        // Records the Financial origin type with the source "menu" for the terms-accepted event.
        TermsConditionNavigation.saveEventUserTermsAcceptedOriginParams(
            graph,
            EventUserTermsAcceptedOrigin.EventUserTermsAcceptedOriginParams(
                LegalTermsType.Financial.toOriginType(),
                "menu"
            )
        )
    }

    private fun setNavGraphStartDestination(@NavigationRes resId: Int): NavGraph {
        // The listener is added before the graph is assigned, so it is already a graph argument
        // when the start destination opens; assigning the graph replaces the current back stack.
        val navGraph = navController.navInflater.inflate(resId)
        tokenExpiredListener?.let { MenuSelectionNavigation.saveTokenExpiredListener(navGraph, it) }
        navController.graph = navGraph
        return navGraph
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, so the status bar regains the template colour after returning
        // from other screens.
        setStatusBarWithColor(
            resources.getColor(R.color.template_background_color, null),
            true
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the event bus listeners together with the view, so closeMenuContainer does not
        // reach listeners registered for a destroyed view.
        ShowMenuListenersEventBus.clearAllListeners()
    }
}
