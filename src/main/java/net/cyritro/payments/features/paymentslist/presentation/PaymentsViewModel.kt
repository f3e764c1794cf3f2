/*
 * Backs the payments list screen: fetchData drives a refresh whose state observers read from
 * urlPayments, and the save methods forward setup values to shared preferences through the use
 * cases. A refresh sets LOADING synchronously, then collects the repository's payments flow inside
 * viewModelScope with a PaymentsFetchCollector given this view model. A failure routed to
 * errorManager posts ERROR and then runs the base handling. The save methods neither depend on
 * each other nor start a refresh.
 */
package net.cyritro.payments.features.paymentslist.presentation

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.cyritro.payments.core.data.PaymentsRepository
import net.cyritro.payments.core.domain.RequestFailure
import net.cyritro.payments.core.presentation.BaseViewModel
import net.cyritro.payments.features.paymentinit.domain.SaveEntityConfigUseCase
import net.cyritro.payments.features.paymentinit.domain.SaveNameUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveApiKeyUseCase
import net.cyritro.payments.features.paymentslist.domain.SaveTokenUseCase
import net.cyritro.payments.features.paymentslist.presentation.model.PaymentRefreshStatus

class PaymentsViewModel @Inject constructor(
    private val repository: PaymentsRepository,
    private val saveTokenUseCase: SaveTokenUseCase,
    private val saveApiKeyUseCase: SaveApiKeyUseCase,
    private val saveEntityConfigUseCase: SaveEntityConfigUseCase,
    private val saveNameUseCase: SaveNameUseCase
) : BaseViewModel() {

    /**
     * The state of the last refresh of the user's payments.
     */
    val urlPayments = MutableLiveData<PaymentRefreshStatus>()

    override fun init(arguments: Bundle) {}

    fun fetchData() {
        // This uses setValue, so fetchData must be called on the main thread; observers see
        // LOADING before the fetch begins.
        urlPayments.value = PaymentRefreshStatus.loading()
        // The collection is cancelled when the view model is cleared.
        viewModelScope.launch {
            repository.getPayments().collect(PaymentsFetchCollector(this@PaymentsViewModel, this@PaymentsViewModel))
        }
    }

    /**
     * A failure also ends the refresh.
     */
    override fun errorManager(requestFailure: RequestFailure) {
        // postValue lets a failure be reported from any thread.
        urlPayments.postValue(PaymentRefreshStatus.error())
        super.errorManager(requestFailure)
    }

    fun saveToken(token: String) = saveTokenUseCase.saveToken(token)

    fun saveApiKey(apiKey: String) = saveApiKeyUseCase.saveApiKey(apiKey)

    fun saveEntityColor(entityColor: String) = saveEntityConfigUseCase.saveEntityColor(entityColor)

    fun saveProviderUrl(url: String) = saveEntityConfigUseCase.saveProviderUrl(url)

    fun saveName(name: String) = saveNameUseCase.saveName(name)
}
