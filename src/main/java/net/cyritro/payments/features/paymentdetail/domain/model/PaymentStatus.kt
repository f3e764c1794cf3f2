/*
 * The six states a payment can have; the list tabs group payments by these.
 */
package net.cyritro.payments.features.paymentdetail.domain.model

enum class PaymentStatus {
    Expired, Pending, Blocked, Paid, Processing, Unknown
}
