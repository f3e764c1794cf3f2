package net.cyritro.payments

import com.google.gson.Gson
import net.cyritro.payments.features.paymentslist.data.response.ServerPaymentsListResponse
import net.cyritro.payments.features.paymentslist.data.response.toDomain
import net.cyritro.payments.features.paymentslist.presentation.PaymentListController
import org.junit.Assert.assertEquals
import org.junit.Test

class PaymentListGroupingTest {

    /**
     * One payment as the server sends it, with null dates and no additional data; only reference
     * and status vary.
     */
    private fun payment(reference: String, status: String) =
        """{"reference":"$reference","concept":"c","amount":"10.00","currency":"EUR","status":"$status",
            "expirationDate":null,"paidAt":null,"additionalData":[]}"""

    @Test
    fun serverStatusesAreSplitBetweenThePendingAndHistoryTabsInServerOrder() {
        // Each reference is r plus the status's index here, so r0 is paid, r1 pending and so on.
        val statuses = listOf("paid", "pending", "expired", "processing", "Paid", "blocked")
        val body = """{"data":[${statuses.mapIndexed { i, s -> payment("r$i", s) }.joinToString()}],
            "result":{"code":0,"message":"OK"}}"""
        val controller = PaymentListController()

        controller.updatePaymentList(
            Gson().fromJson(body, ServerPaymentsListResponse::class.java).toDomain().paymentsList
        )

        // Tab 0 gets pending, processing and blocked, in the order they came.
        assertEquals(listOf("r1", "r3", "r5"), controller.getPaymentList(0).map { it.reference })
        // "Paid" is not a known status: it goes with the history as Unknown.
        assertEquals(listOf("r0", "r2", "r4"), controller.getPaymentList(1).map { it.reference })
    }
}
