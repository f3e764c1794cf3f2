/*
 * Routes each payment-list fetch result from a flow. A failure goes to the base view model's error
 * manager. A success is wrapped as a success refresh status and posted to `urlPayments` on the
 * payments view model, which the payments screen observes.
 */
package net.cyritro.payments.features.paymentslist.presentation

import kotlinx.coroutines.flow.FlowCollector

import net.cyritro.payments.core.domain.ResultOf
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentslist.domain.model.ListPaymentData
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentRefreshStatus

class PaymentsFetchCollector(
    private val baseViewModel: BaseViewModel,
    private val viewModel: PaymentsViewModel
) : FlowCollector<ResultOf<ListPaymentData>> {

    override suspend fun emit(value: ResultOf<ListPaymentData>) {
        when (value) {
            is ResultOf.Failure -> {
                baseViewModel.errorManager(value.requestFailure)
            }
            is ResultOf.Success -> {
                val paymentsData = value.value
                paymentsData.paymentsList
                // `postValue` hands the status to the live data's observers on the main thread, so
                // emission may happen on any coroutine thread; other result kinds are ignored.
                viewModel.urlPayments.postValue(PaymentRefreshStatus.success(paymentsData))
            }
            else -> {}
        }
    }


}
