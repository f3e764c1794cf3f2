package net.cyritro.payments.core.presentation

import androidx.fragment.app.Fragment

/**
 * Set by the host app to take over leaving the payments flow from the list.
 */
interface PaymentsNavigationBackFromList {
    fun backFromPaymentList(fragment: Fragment)
}
