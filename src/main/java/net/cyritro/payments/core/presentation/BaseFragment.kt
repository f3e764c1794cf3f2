package net.cyritro.payments.core.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.viewbinding.ViewBinding
import javax.inject.Inject
import javax.inject.Provider
import net.cyritro.payments.R
import net.cyritro.payments.core.di.CampusDigitalPaymentsComponent
import net.cyritro.payments.core.di.DaggerCampusDigitalPaymentsComponent
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.utils.AnalyticsHelper

/**
 * Base of the payments screens: injection (injectDagger runs first in onCreate), the view model,
 * the view binding, navigation and screen-view events.
 */
abstract class BaseFragment<VM : BaseViewModel, VB : ViewBinding>(@LayoutRes layout: Int) :
    Fragment(layout) {

    @Inject
    lateinit var viewModelProvider: Provider<VM>

    @Inject
    lateinit var navigator: PaymentsNavigator

    val viewModel: VM by lazy {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelProvider.get() as T
        }
        @Suppress("UNCHECKED_CAST")
        ViewModelProvider(this, factory)[BaseViewModel::class.java] as VM
    }

    private var _binding: VB? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding: VB
        get() = _binding!!

    lateinit var navController: NavController

    /**
     * Null until the fragment is attached.
     */
    val campusDigitalPaymentsComponent: CampusDigitalPaymentsComponent?
        get() = context?.let {
            DaggerCampusDigitalPaymentsComponent.factory().create(it.applicationContext)
        }

    /**
     * Each screen injects itself here and returns itself.
     */
    abstract fun injectDagger(): Any

    abstract fun getViewBinding(): VB

    /**
     * The screen name sent on resume; null sends none.
     */
    abstract fun getClassSimpleName(): String?

    @JvmName("assignNavController")
    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDagger()
        super.onCreate(savedInstanceState)
        viewModel.init(arguments ?: Bundle())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.viewErrorState.observe(viewLifecycleOwner) { requestFailure ->
            requestFailure?.let {
                // Shown once: a screen coming back does not show it again.
                viewModel.viewErrorState.value = null
                navigateToShowError(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        getClassSimpleName()?.let { sendEventScreeName(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A screen that can show a request failure overrides this.
     */
    open fun navigateToShowError(requestFailure: RequestFailure) {}

    fun sendEventScreeName(screenName: String) {
        AnalyticsHelper.sendEventScreenName(requireContext(), screenName, viewModel.viewErrorState)
    }

    /**
     * Leaves the payments flow: back to the list, then out through the host's handler, or back
     * past the list without one.
     */
    fun navigateToInitialScreen() {
        navController.popBackStack(R.id.paymentsFragment, false)
        paymentsNavigationBackFromList?.backFromPaymentList(this) ?: navController.popBackStack()
    }

    /**
     * System back on this screen goes up while the view lives.
     */
    fun initBackCallBack(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) {
        activity.onBackPressedDispatcher.addCallback(lifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navController.navigateUp()
                }
            })
    }

    companion object {
        var paymentsNavigationBackFromList: PaymentsNavigationBackFromList? = null

        @JvmName("registerPaymentsNavigationBackFromList")
        fun setPaymentsNavigationBackFromList(navigationBackFromList: PaymentsNavigationBackFromList) {
            paymentsNavigationBackFromList = navigationBackFromList
        }
    }
}
