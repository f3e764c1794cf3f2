/*
 * Starts the payment flow. newInstance packs token, API key, entity colour, provider URL and name
 * into serializable arguments. onCreate saves each non-null value through the view model and
 * starts analytics, and onViewCreated takes the controller of the nested NavHostFragment. When the
 * arguments carry a RequestFailure under PaymentResultFragment.KEY_REQUEST_FAILURE, the failure
 * goes to the static errorInterface, the stored values are marked for clearing in onDestroy, and
 * the flow returns to the initial screen. The setter methods store host callbacks in static
 * fields, so they also apply to later instances.
 */
package net.cyritro.payments.features.paymentinit.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import net.cyritro.payments.R
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.core.presentation.PaymentsNavigationBackFromList
import net.cyritro.payments.databinding.FragmentFirstLayoutBinding
import net.cyritro.payments.features.payment.presentation.PaymentsInterface
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment
import net.cyritro.payments.utils.AnalyticsHelper

class FirstFragment :
    BaseFragment<FirstFragmentViewModel, FragmentFirstLayoutBinding>(R.layout.fragment_first_layout),
    FirstFragmentInterface {

    /**
     * Set only by notifyErrorToken; onDestroy reads it to decide whether the stored values are
     * wiped.
     */
    private var clearPreferences = false

    override val token: String?
        get() = arguments?.getSerializable(KEY_TOKEN) as String?

    override val apiKey: String?
        get() = arguments?.getSerializable(KEY_APIKEY) as String?

    override val entityColor: String?
        get() = arguments?.getSerializable(KEY_ENTITY_COLOR) as String?

    override val providerUrl: String?
        get() = arguments?.getSerializable(KEY_PROVIDER_URL) as String?

    override val name: String?
        get() = arguments?.getSerializable(KEY_NAME) as String?

    private val requestFailureData: RequestFailure?
        get() = arguments?.getSerializable(PaymentResultFragment.KEY_REQUEST_FAILURE) as RequestFailure?

    override fun injectDagger(): FirstFragment {
        // Injection happens in onCreate instead, so this only returns the fragment.
        return this
    }

    override fun getViewBinding() = FragmentFirstLayoutBinding.inflate(layoutInflater)

    override fun getClassSimpleName(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injects before super.onCreate and before the view model is used below.
        campusDigitalPaymentsComponent?.inject(this)
        super.onCreate(savedInstanceState)
        // Each missing argument is skipped, which leaves any value stored earlier untouched.
        token?.let {
            viewModel.saveToken(it)
        }
        apiKey?.let {
            viewModel.saveApiKey(it)
        }
        entityColor?.let {
            viewModel.saveEntityColor(it)
        }
        providerUrl?.let {
            viewModel.saveProviderUrl(it)
        }
        name?.let {
            viewModel.saveName(it)
        }
        // Runs after the values are saved and needs the API key from the arguments.
        initAnalytics()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as AppCompatActivity).supportActionBar?.hide()
        initNavigationComponent()
        // Only instances created with a failure argument take this path.
        requestFailureData?.let {
            notifyErrorToken(it)
        }
    }

    private fun initAnalytics() {
        // Analytics starts only when an API key exists; a missing token is passed as an empty
        // string.
        apiKey?.let {
            AnalyticsHelper.initAnalytics(
                token ?: "",
                requireActivity().application,
                it,
                viewModel.viewErrorState
            )
        }
    }

    private fun initNavigationComponent() {
        // R.id.nav_host_fragment in this layout must be a NavHostFragment, or the cast throws.
        var navController =
            (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        this.navController = navController
    }

    /**
     * The host is told first, then clearing is armed, then the flow navigates to the initial
     * screen.
     */
    private fun notifyErrorToken(requestFailure: RequestFailure) {
        errorInterface?.onError(requestFailure)
        clearPreferences = true
        navigateToInitialScreen()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only a handled failure clears the stored values; a normal teardown keeps them.
        if (clearPreferences) {
            viewModel.clearPreferencesData()
        }
    }

    companion object {

        const val KEY_TOKEN = "key_token"
        const val KEY_APIKEY = "key_apikey"
        const val KEY_ENTITY_COLOR = "key_entity_color"
        const val KEY_PROVIDER_URL = "key_provider_url"
        const val KEY_NAME = "key_name"

        /**
         * Static, so one registration serves every instance; while it is null, onError is skipped.
         */
        private var errorInterface: PaymentsErrorInterface? = null

        /**
         * All five values are non-null here, so onCreate saves each of them for instances built
         * this way.
         */
        fun newInstance(
            token: String,
            apiKey: String,
            entityColor: String,
            providerUrl: String,
            name: String
        ): FirstFragment {
            return FirstFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_TOKEN, token)
                    putSerializable(KEY_APIKEY, apiKey)
                    putSerializable(KEY_ENTITY_COLOR, entityColor)
                    putSerializable(KEY_PROVIDER_URL, providerUrl)
                    putSerializable(KEY_NAME, name)
                }
            }
        }

    }

    fun setErrorInterface(error: PaymentsErrorInterface) {
        // Writes the shared companion field even though it is called on an instance.
        FirstFragment.errorInterface = error
    }

    fun setBackFromPaymentListInterface(paymentsNavigationBackFromList: PaymentsNavigationBackFromList) {
        // Stores the callback in BaseFragment's static field.
        BaseFragment.paymentsNavigationBackFromList = paymentsNavigationBackFromList
    }

    fun setPaymentInterface(campusDigitalPaymentsInterface: PaymentsInterface) {
        // Forwards the callback to PaymentResultFragment's static field.
        PaymentResultFragment.setPaymentCallback(campusDigitalPaymentsInterface)
    }
}
