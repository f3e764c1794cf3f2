/*
 * Covers two rules. The first is which TermsOfService entries TermsConditionsCheckBoxList reports
 * from its boxes. The second is which error GDPRCancelEndpoint and CreateCustomerRequestEndpoint
 * pass to their failure listener for a given reply. The endpoints answer through FakeApi on
 * OkHttp's thread, so reply queues the reported error and blocks until it arrives. The checkbox
 * list is built from the application context.
 */
package net.cyritro.campusdigitalservices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigitalservices.data.model.configuration.Checkbox
import net.cyritro.campusdigitalservices.data.model.user.TermsOfService
import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentBody
import net.cyritro.campusdigitalservices.data.request.CancelDataAssignmentRequest
import net.cyritro.campusdigitalservices.data.response.usersupport.CreateCustomerRequestBody
import net.cyritro.campusdigitalservices.domain.endpoint.CreateCustomerRequestEndpoint
import net.cyritro.campusdigitalservices.domain.endpoint.GDPRCancelEndpoint
import net.cyritro.campusdigitalservices.domain.error.CreateCustomerRequestError
import net.cyritro.campusdigitalservices.domain.error.GDPRCancelError
import net.cyritro.campusdigitalservices.domain.rest.CreateCustomerRequestApi
import net.cyritro.campusdigitalservices.domain.rest.GDPRCancelAPI
import net.cyritro.campusdigitalservices.presentation.custom.TermsConditionsCheckBoxList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the communications screen sends for its checkboxes, and how the cancellation and support replies map to errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BenefitsMenuRulesTest {

    @Test
    fun checkedTermsAreSentAcceptedUncheckedCommercialOnesRefusedAndOtherUncheckedOnesLeftOut() {
        val list = TermsConditionsCheckBoxList(ApplicationProvider.getApplicationContext<Application>())
        list.addCheckBox(listOf(Checkbox(true, "Terms", "t1", "allowed"), Checkbox(false, "Offers", "c1", "comercial"),
            Checkbox(false, "Partners", "c2", "comercial"), Checkbox(false, "More", "t2", "allowed")), {}, {})
        // Index 1 follows the order given to addCheckBox, so this is the c1 box.
        list.checkBoxList[1].checkBox.isChecked = true

        assertEquals(listOf(TermsOfService("c1", 1, true, "comercial"), TermsOfService("c2", 1, false, "comercial")),
            list.getAllTermsOfServiceChecked())
    }

    /**
     * Creates a FakeApi for the code and body, lets send issue the call with a callback that
     * queues the error, and waits up to 5 s. Only failures are queued, so a success or a timeout
     * leaves null and the !! throws.
     */
    private fun <E> reply(code: Int, body: String, send: (FakeApi, (E) -> Unit) -> Unit): E {
        val errors = LinkedBlockingQueue<E>()
        send(FakeApi(code, body)) { errors.add(it) }
        return errors.poll(5, TimeUnit.SECONDS)!!
    }

    /**
     * A success leaves nothing in the queue, so reply fails for it.
     */
    private fun cancel(code: Int, body: String = "") = reply<GDPRCancelError>(code, body) { api, report ->
        GDPRCancelEndpoint(api.retrofit.create(GDPRCancelAPI::class.java)).gdprCancel("t", CancelDataAssignmentRequest(CancelDataAssignmentBody("r")),
            object : GDPRCancelEndpoint.Listener {
                override fun onGDPRCancelSuccess() = Unit
                override fun onGDPRCancelFailure(error: GDPRCancelError) = report(error)
            })
    }

    /**
     * A success leaves nothing in the queue, so reply fails for it.
     */
    private fun support(code: Int, body: String = "") = reply<CreateCustomerRequestError>(code, body) { api, report ->
        CreateCustomerRequestEndpoint(api.retrofit.create(CreateCustomerRequestApi::class.java)).sendUserRequest("t", CreateCustomerRequestBody("r", "s", "m"),
            object : CreateCustomerRequestEndpoint.Listener {
                override fun onCreateCustomerRequestSuccess() = Unit
                override fun onCreateCustomerRequestFailure(error: CreateCustomerRequestError) = report(error)
            })
    }

    @Test
    fun cancellationAndSupportErrorsMapTheServersRepliesAndAnExpiredSessionToAccessDenied() {
        // An expired session, with 401 repeated in the result, the status and the codes.
        val expired = """{"result":{"result":"KO","message":"Token expired","code":401},"message":"Token expired","status":401,"code":401}"""
        assertTrue(cancel(401, expired) is GDPRCancelError.AccessDenied)
        // A 400 reply whose message asks for data maps to TermsNotAccepted.
        assertTrue(cancel(400, """{"message":"data is required","status":400}""") is GDPRCancelError.TermsNotAccepted)
        // Code 0 makes FakeApi throw an IOException, which maps to Unknown with statusCode -1.
        assertEquals(-1, (cancel(0) as GDPRCancelError.Unknown).statusCode)

        assertTrue(support(401, expired) is CreateCustomerRequestError.AccessDenied)
        val refused = support(400, """{"message":"title and message are required","status":400}""")
        // The body's message is carried on the InvalidRequest error.
        assertTrue(refused is CreateCustomerRequestError.InvalidRequest && refused.message == "title and message are required")
        // A body that is not JSON: the HTTP status decides.
        assertTrue(support(502, "Bad Gateway") is CreateCustomerRequestError.BadGateway)
        assertEquals(-1, (support(0) as CreateCustomerRequestError.Unknown).statusCode)
    }
}
