/*
 * Declares a single no-argument callback, onPaidSuccess, that implementers must provide.
 */
package net.cyritro.payments.features.payment.presentation

interface PaymentsInterface {

    fun onPaidSuccess()

}
