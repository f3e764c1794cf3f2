/*
 * Shows the result of a payment as a success panel or an error panel, chosen from the fragment
 * arguments. A RequestFailure argument forces the error panel; otherwise the boolean success flag
 * decides, and a screen event is logged. The background and status bar use the entity colour from
 * SharedPreferencesManager at 25% alpha, which onViewCreated computes before initUI and onResume
 * read it. The error close actions route by failure type, or open payment detail when there is no
 * failure. The success button calls the static paymentsInterface, which the host registers through
 * setPaymentCallback.
 */
package net.cyritro.payments.features.paymenterror.presentation

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.navigation.findNavController
import androidx.navigation.get
import com.cyritro.campusdigitaluiresources.utils.gone
import com.cyritro.campusdigitaluiresources.utils.visible
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import javax.inject.Inject
import net.cyritro.payments.R
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.domain.SharedPreferencesManager
import net.cyritro.payments.core.presentation.BaseFragment
import net.cyritro.payments.databinding.FragmentPaymentResultBinding
import net.cyritro.payments.features.payment.presentation.PaymentsInterface
import net.cyritro.payments.utils.setStatusBarWithColor

class PaymentResultFragment :
    BaseFragment<PaymentResultViewModel, FragmentPaymentResultBinding>(R.layout.fragment_payment_result) {

    /**
     * Filled from preferences in onViewCreated and empty before that.
     */
    private var entityColor: String = ""

    /**
     * Parsed with Color.parseColor in both initUI and onResume; the fragment lifecycle runs
     * onViewCreated before onResume, so it is set by then.
     */
    private var entityColorWithAlpha: String = ""

    /**
     * Every access reads the arguments again; nothing is cached across calls.
     */
    private val paymentResultData: Boolean
        get() = arguments?.getSerializable(KEY_PAYMENT_RESULT_SUCCESS) as Boolean

    /**
     * When present, it outranks the success flag in initUI and decides the close action in
     * manageError.
     */
    private val requestFailureData: RequestFailure?
        get() = arguments?.getSerializable(KEY_REQUEST_FAILURE) as RequestFailure?

    private val paymentReference: String?
        get() = arguments?.getSerializable("payment_reference") as String?

    private val needCallUrlPayment: Boolean
        get() = arguments?.getBoolean(
            "need_call_url_payment",
            false
        ) ?: false

    /**
     * Injected in injectDagger, and it must be in place before onViewCreated reads the colour and
     * name.
     */
    @Inject
    lateinit var sharedPreferencesManager: SharedPreferencesManager

    override fun injectDagger(): PaymentResultFragment {
        // apply returns this fragment after injection; a null component skips injection through
        // the safe call.
        return apply { campusDigitalPaymentsComponent?.inject(this) }
    }

    override fun getViewBinding(): FragmentPaymentResultBinding {
        return FragmentPaymentResultBinding.inflate(layoutInflater)
    }

    override fun getClassSimpleName(): String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stored in BaseFragment's navController field, which the navigator calls in the click
        // handlers and notifyErrorToken read later.
        navController = view.findNavController()
        entityColor = sharedPreferencesManager.color
        // Turns "#RRGGBB" into "#40RRGGBB" (25% alpha)
        entityColorWithAlpha = entityColor.replace("#", ALPHA_25_PERCENT_HEX)
        // Must follow the alpha colour assignment, because initUI parses that value.
        initUI()
    }

    private fun initUI() {
        setUserName()
        binding.container.setBackgroundColor(Color.parseColor(entityColorWithAlpha))
        // The close icon and the error button share manageError, so both follow the same routing.
        binding.layoutError.ivClose.setOnClickListener {
            manageError()
        }
        binding.layoutSuccess.btAccept.configure(
            text = getString(R.string.payment_button_succes),
            listener = object : CampusDigitalButtonListener {
                override fun onClick() {
                    // With a reference, opens payment detail with false as the last argument,
                    // whereas manageError passes needCallUrlPayment there.
                    if (paymentReference != null) {
                        navigator.navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
                            navController,
                            paymentReference,
                            false
                        )
                    }
                    // Runs whether or not a reference exists; with no callback registered, the
                    // safe call does nothing.
                    paymentsInterface?.onPaidSuccess()
                }
            })

        binding.layoutError.btClose.configure(
            text = getString(R.string.payment_button_error),
            listener = object : CampusDigitalButtonListener {
                override fun onClick() {
                    manageError()
                }
            })
        // A failure argument shows the error panel straight away, and no screen-name event is sent
        // on this path.
        if (requestFailureData != null) {
            showPaymentError()
            customPaymentError()
        } else {
            managePaymentResultData()
        }
    }

    /**
     * true shows the success panel and logs the success screen name; false logs the error screen
     * name, shows the error panel and tints its close icon.
     */
    private fun managePaymentResultData() {
        if (paymentResultData) {
            showPaymentSuccess()
            sendEventScreeName(requireContext().getString(R.string.payment_success_screen_name))
        } else {
            sendEventScreeName(requireContext().getString(R.string.payment_error_screen_name))
            showPaymentError()
            customPaymentError()
        }
    }

    private fun setUserName() {
        binding.layoutSuccess.txtUserName.text = sharedPreferencesManager.name
    }

    private fun showPaymentError() {
        binding.layoutSuccess.clPaymentSuccess.gone()
        binding.layoutError.clPaymentError.visible()
    }

    /**
     * Applied on both paths that show the error panel, so the close icon always takes errorColor
     * there.
     */
    private fun customPaymentError() {
        binding.layoutError.ivClose.setColorFilter(
            resources.getColor(
                R.color.errorColor,
                null
            )
        )
    }

    private fun showPaymentSuccess() {
        binding.layoutSuccess.clPaymentSuccess.visible()
        binding.layoutError.clPaymentError.gone()
    }

    /**
     * Routing examples: a TokenExpired failure calls notifyErrorToken; any other failure goes to
     * the initial screen; no failure with a reference opens payment detail with
     * needCallUrlPayment; no failure and no reference does nothing.
     */
    private fun manageError() {
        if (requestFailureData != null) {
            if (requestFailureData is RequestFailure.TokenExpired) {
                notifyErrorToken()
            } else {
                navigateToInitialScreen()
            }
        } else {
            if (paymentReference != null) {
                navigator.navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
                    navController,
                    paymentReference,
                    needCallUrlPayment
                )
            }
        }
    }

    private fun notifyErrorToken() {
        // Copied into a local because the property is a getter that re-reads the arguments, so it
        // cannot be smart-cast.
        val requestFailure = requestFailureData
        if (requestFailure != null) {
            val currentDestination = navController.currentDestination
            // Navigates only while the current destination is paymentResultFragment, so a repeat
            // tap after leaving the screen does nothing.
            if (currentDestination != null &&
                currentDestination.id == navController.graph[R.id.paymentResultFragment].id
            ) {
                navigator.navigatePaymentResultFragmentToFirstFragment(navController, requestFailure)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, so the status bar tint comes back after returning from
        // another screen.
        setStatusBarWithColor(
            Color.parseColor(entityColorWithAlpha),
            true
        )
    }

    companion object {
        const val KEY_PAYMENT_RESULT_SUCCESS = "key_payment_result_success"
        const val KEY_REQUEST_FAILURE = "key_request_failure"
        /**
         * Put in place of '#' so that 0x40 (64 of 255, about 25%) becomes the leading alpha byte.
         */
        const val ALPHA_25_PERCENT_HEX = "#40"
        /**
         * Static, so every instance shares it; FirstFragment.setPaymentInterface stores it through
         * setPaymentCallback.
         */
        var paymentsInterface: PaymentsInterface? = null

        fun setPaymentCallback(campusDigitalCallback: PaymentsInterface) {
            paymentsInterface = campusDigitalCallback
        }
    }
}
