package net.cyritro.payments.features.paymenterror.presentation

import android.os.Bundle
import javax.inject.Inject
import net.cyritro.payments.core.presentation.BaseViewModel

/**
 * The payment page and the result read their arguments themselves.
 */
class PaymentResultViewModel @Inject constructor() : BaseViewModel() {
    override fun init(arguments: Bundle) {}
}
