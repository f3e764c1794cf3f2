/*
 * Opens the payments flow for the signed-in user. It first gets a Cyritro token through
 * checkCyritroToken, then asks DigitalCredentialViewModel for the campus credential. A collector
 * on credentialState waits for success, stores the card holder's name and navigates into the
 * payments graph with the token, name and entity color. Before navigating it registers fragment
 * lifecycle callbacks on the parent FragmentManager, so it can change payments fragments as their
 * views are created. cyritroToken and userName are shared state: both must be set before
 * toPaymentFragment builds its bundle.
 */
package net.cyritro.campusdigital.view.fragment.otherService.services

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.controller.CampusLiteConfigController
import net.cyritro.campusdigital.databinding.FragmentDebtsBinding
import net.cyritro.campusdigital.view.activity.HomeActivity
import net.cyritro.campusdigital.view.fragment.BaseDataBindingFragment
import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction
import net.cyritro.campusdigital.view.utils.LogOutController
import net.cyritro.campusdigital.view.utils.setStatusBarWithColor
import net.cyritro.campusdigitalcredential.data.error.GetCredentialError
import net.cyritro.campusdigitalcredential.viewmodel.CredentialStatus
import net.cyritro.campusdigitalcredential.viewmodel.DigitalCredentialViewModel
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.core.presentation.PaymentsNavigationBackFromList
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.features.paymentinit.presentation.FirstFragment
import net.cyritro.payments.features.paymentinit.presentation.PaymentsErrorInterface
import net.cyritro.payments.features.paymentslist.presentation.PaymentsFragment

/**
 * Implements PaymentsErrorInterface so that FirstFragment can report request failures back through
 * onError.
 */
class MyPaymentsFragment : BaseDataBindingFragment<FragmentDebtsBinding>(), PaymentsErrorInterface {
    private lateinit var navController: NavController

    /**
     * Set from the credential card's name on success, then passed to the payments graph as
     * "key_name".
     */
    var userName: String = ""
    /**
     * Assigned in the token callback before the credential request is sent, so the success handler
     * already has it when it navigates.
     */
    private var cyritroToken: String = ""
    /**
     * Kept so that each call to checkStatusToken cancels the previous collector; otherwise every
     * retry would add another collector, and each would navigate on success.
     */
    private var credentialCollectJob: Job? = null
    /**
     * Holds the registered callbacks so the same instance can be unregistered before it is
     * replaced and again in onDestroy.
     */
    private var paymentFragmentCallbacks: FragmentManager.FragmentLifecycleCallbacks? = null

    companion object{
        /**
         * Each error window uses its own key, so a credential error and a token error can be
         * dismissed separately.
         */
        private const val GET_CREDENTIAL_DATA_REQUEST_KEY = "GET_CREDENTIAL_DATA_REQUEST_KEY"
        private const val PaymentsErrorInterfaceKey = "PaymentsErrorInterfaceKey"
    }

    /**
     * Lazy, so requireContext only runs on first use, after the fragment is attached.
     */
    private val digitalCredentialViewModel: DigitalCredentialViewModel by lazy { createDigitalCredentialViewModel() }

    private fun createDigitalCredentialViewModel(): DigitalCredentialViewModel {
        val factory = DigitalCredentialViewModel.Factory(
            CampusDigitialRetrofitClient.getRetrofit(null, requireContext().applicationContext)
        )
        // Scoped to this fragment, so a retry reuses the same view model instance and its
        // credentialState.
        return ViewModelProvider(this, factory)[DigitalCredentialViewModel::class.java]
    }

    override fun getViewBinding(): FragmentDebtsBinding {
        return FragmentDebtsBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findNavController needs the view to be inside a navigation host, so this must run after
        // the view is created.
        this.navController = view.findNavController()
        checkStatusToken()
        hideBottomBar()
    }

    override fun onResume() {
        super.onResume()
        setStatusBarWithColor(resources.getColor(R.color.home_background_color, null), true)
    }

    override fun onDestroy() {
        // The callbacks capture this fragment, so they are removed here to stop them acting on a
        // destroyed instance.
        paymentFragmentCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        paymentFragmentCallbacks = null
        super.onDestroy()
    }

    /**
     * Obtiene el token de Cyritro y luego solicita la credencial de Campus
     */
    private fun checkStatusToken() {
        // The collector starts before the token check, so the credential request it triggers has
        // an observer ready.
        liveDigitalCredentialViewModel()
        checkCyritroToken {
            // Clears any token error window left by an earlier onError retry.
            dismissErrorWindows(PaymentsErrorInterfaceKey)
            cyritroToken = it
            digitalCredentialViewModel.getCredentialData(requireContext(), null, false)
        }
    }

    private fun liveDigitalCredentialViewModel(){
        credentialCollectJob?.cancel()
        credentialCollectJob = lifecycleScope.launch {
            // Collection stops when the lifecycle drops below STARTED and begins again when it
            // returns to STARTED.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                digitalCredentialViewModel.credentialState.collect {  status ->
                    when {
                        status is CredentialStatus.Loading -> { }
                        status is CredentialStatus.Success -> {
                            dismissErrorWindows(GET_CREDENTIAL_DATA_REQUEST_KEY)
                            userName = status.value.cardInfo.name
                            // userName is assigned before this call because toPaymentFragment
                            // reads it into the bundle.
                            toPaymentFragment()
                        }

                        status is CredentialStatus.Failure -> {
                            // A retry sends the credential request again but keeps the current
                            // token; the first argument tells whether the error is AccessDenied.
                            showErrorWindow(
                                ErrorAction.createActionWithRetryNoBlock(
                                    status.error is GetCredentialError.AccessDenied,
                                    GET_CREDENTIAL_DATA_REQUEST_KEY,
                                    status.error.body
                                ) {
                                    digitalCredentialViewModel.getCredentialData(requireContext(), null, false)
                                }
                            )
                        }
                    }
                }
            }
        }
    }

    private fun hideBottomBar(){
        (requireActivity() as HomeActivity).bottomBar?.gone()
    }

    fun toPaymentFragment(){
        val mainColor = CampusLiteConfigController.getInstance().getMainColorString(requireContext())
        val bundle = Bundle().apply {
            putString("key_apikey", "")
            putString("key_token", cyritroToken)
            putString("key_entity_color", mainColor)
            putString("key_name", userName)
        }
        // Registers the callbacks before navigating, so the destinations that this navigation
        // creates are already observed.
        overrideSDKPaymentFragmentListener()
        navController.navigate(R.id.action_paymentsFragment_to_second_graph, bundle)
    }

    private fun overrideSDKPaymentFragmentListener(){
        // Drops the callbacks from any earlier navigation, so that a second success does not leave
        // two handlers on each fragment.
        paymentFragmentCallbacks?.let { parentFragmentManager.unregisterFragmentLifecycleCallbacks(it) }
        val callbacks = object : FragmentManager.FragmentLifecycleCallbacks(){
            override fun onFragmentViewCreated(
                fm: FragmentManager,
                f: Fragment,
                v: View,
                savedInstanceState: Bundle?
            ) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState)
                if(f is FirstFragment){
                    // Routes FirstFragment's errors to onError in this fragment.
                    f.setErrorInterface(this@MyPaymentsFragment)
                }

                if(f is PaymentResultFragment){
                    overrideErrorListener(f)
                }

                if(f is PaymentsFragment){
                    // Set through a static setter on BaseFragment, so the back handler applies to
                    // the whole payments module, not only to this one fragment.
                    BaseFragment.setPaymentsNavigationBackFromList(navigationBackFromPaymentList)
                }

                if(f is WebViewPaymentFragment){
                    // The view already exists at this point, so requireView returns it and the
                    // close icon is hidden.
                    f.requireView().findViewById<View>(R.id.imageNavigationClose).gone()
                }
            }
        }
        paymentFragmentCallbacks = callbacks
        // Passing true also observes fragments in child fragment managers, such as those hosted by
        // a NavHostFragment.
        parentFragmentManager.registerFragmentLifecycleCallbacks(callbacks, true)
    }

    private val navigationBackFromPaymentList = object : PaymentsNavigationBackFromList{
        override fun backFromPaymentList(fragment: Fragment) {
            // Calls navigateUp twice, which pops two destinations: leaving the list also goes back
            // past the destination below it.
            navController.navigateUp()
            navController.navigateUp()
        }

    }

    private fun overrideErrorListener(f: Fragment) {
        // If the result fragment has no btClose view, the ?.let skips the override.
        f.requireView().findViewById<View>(R.id.btClose)?.let {
            it.setOnClickListener {
                navController.navigateUp()
            }
        }
    }

    /**
     * Reinicia la app
     */
    private fun restartApp(){
        LogOutController.restartApp(requireContext())
    }

    override fun onError(error: RequestFailure) {
        showErrorWindow(
            ErrorAction.createActionWithRetryNoBlock(
            error is RequestFailure.TokenExpired,
            PaymentsErrorInterfaceKey,
            error.message,
        ) {
            // Starts the whole sequence again: a new collector, a new token request, then the
            // credential.
            checkStatusToken()
        })
    }

    override fun getClassSimpleName(): String? {
        // Returns null for the simple class name required by the base class.
        return null
    }
}
