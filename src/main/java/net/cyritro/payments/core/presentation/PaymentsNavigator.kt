package net.cyritro.payments.core.presentation

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.payments.R
import net.cyritro.payments.core.data.PaymentsRepository
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.domain.ResultOf
import net.cyritro.payments.features.payment.presentation.WebViewPaymentFragment
import net.cyritro.payments.features.paymenterror.presentation.PaymentResultFragment

/**
 * Moves between the screens of the payments graph. A payment's detail is shown in the list; the
 * detail step opens the payment page, asking the server for its URL when needCallUrlPayment.
 */
class PaymentsNavigator @Inject constructor(private val repository: PaymentsRepository) {

    fun navigatePaymentsFragmentToPaymentDetailFragment(
        navController: NavController,
        reference: String,
        needCallUrlPayment: Boolean
    ) {
        if (!needCallUrlPayment) return
        val entry = navController.currentBackStackEntry ?: return
        // Tied to the list's entry: leaving the list cancels the request and its navigation.
        entry.lifecycleScope.launch {
            val result = repository.getPaymentUrl(reference)
            // A second tap may already have left the list.
            if (navController.currentDestination?.id != R.id.paymentsFragment) return@launch
            when (result) {
                is ResultOf.Success -> navController.navigate(
                    R.id.action_paymentsFragment_to_webViewPaymentFragment,
                    bundleOf(
                        WebViewPaymentFragment.URL_PAYMENT to result.value,
                        PAYMENT_REFERENCE to reference,
                        NEED_CALL_URL_PAYMENT to needCallUrlPayment
                    )
                )
                is ResultOf.Failure -> navController.navigate(
                    R.id.action_paymentsFragment_to_paymentResultFragment,
                    bundleOf(PaymentResultFragment.KEY_REQUEST_FAILURE to result.requestFailure)
                )
            }
        }
    }

    /**
     * The web view leaves the back stack, so back from the result returns to the list.
     */
    fun navigateWebViewPaymentFragmentToPaymentResultFragment(
        navController: NavController,
        paymentResult: Boolean,
        reference: String,
        needCallUrlPayment: Boolean
    ) {
        navController.navigate(
            R.id.paymentResultFragment,
            bundleOf(
                PaymentResultFragment.KEY_PAYMENT_RESULT_SUCCESS to paymentResult,
                PAYMENT_REFERENCE to reference,
                NEED_CALL_URL_PAYMENT to needCallUrlPayment
            ),
            NavOptions.Builder().setPopUpTo(R.id.webViewPaymentFragment, true).build()
        )
    }

    /**
     * Back to the list, which fetches the payments again; the payment page opens again when
     * needCallUrlPayment.
     */
    fun navigateWebViewPaymentResultFragmentToPaymentDetailFragment(
        navController: NavController,
        reference: String?,
        needCallUrlPayment: Boolean
    ) {
        navController.popBackStack(R.id.paymentsFragment, false)
        reference?.let { navigatePaymentsFragmentToPaymentDetailFragment(navController, it, needCallUrlPayment) }
    }

    /**
     * Leaves the payments graph for its host, which starts it again with a new token.
     */
    fun navigatePaymentResultFragmentToFirstFragment(
        navController: NavController,
        requestFailure: RequestFailure
    ) {
        navController.popBackStack(R.id.second_graph, true)
    }

    companion object {
        const val PAYMENT_REFERENCE = "payment_reference"
        const val NEED_CALL_URL_PAYMENT = "need_call_url_payment"
    }
}
