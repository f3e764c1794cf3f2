package net.cyritro.payments.features.paymentslist.presentation.model

/**
 * State of a list refresh; data is set on SUCCESS only.
 */
data class PaymentRefreshStatus(val status: Status, val data: Any? = null) {

    enum class Status { LOADING, SUCCESS, ERROR }

    companion object {
        fun loading() = PaymentRefreshStatus(Status.LOADING)
        fun success(data: Any?) = PaymentRefreshStatus(Status.SUCCESS, data)
        fun error() = PaymentRefreshStatus(Status.ERROR)
    }
}
