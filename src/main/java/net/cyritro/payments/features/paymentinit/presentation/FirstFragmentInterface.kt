/*
 * The five launch values FirstFragment reads from its arguments, each nullable because its key may
 * be missing.
 */
package net.cyritro.payments.features.paymentinit.presentation

interface FirstFragmentInterface {
    val token: String?
    val apiKey: String?
    val entityColor: String?
    val providerUrl: String?
    val name: String?
}
