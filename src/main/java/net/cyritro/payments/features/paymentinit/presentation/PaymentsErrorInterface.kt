/*
 * The callback through which FirstFragment passes a RequestFailure to the host before resetting
 * the flow.
 */
package net.cyritro.payments.features.paymentinit.presentation

import net.cyritro.payments.core.domain.RequestFailure

interface PaymentsErrorInterface {
    fun onError(error: RequestFailure)
}
