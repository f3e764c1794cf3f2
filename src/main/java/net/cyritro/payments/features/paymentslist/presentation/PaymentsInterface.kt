package net.cyritro.payments.features.paymentslist.presentation

import net.cyritro.payments.core.domain.RequestFailure

/**
 * What the list screen offers its pages: a new fetch and the error screen.
 */
interface PaymentsInterface {

    fun navigateToShowError(requestFailure: RequestFailure)

    fun fetchData()
}
