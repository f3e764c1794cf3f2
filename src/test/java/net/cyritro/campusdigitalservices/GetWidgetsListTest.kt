/*
 * Drives the widget list request from GetWidgetsListController down to a FakeApi reply. It checks
 * the list passed to the listener, the Authorization header, the saved copy and the error mapping.
 * request wires the chain and queues whichever listener callback fires, then waits up to five
 * seconds because FakeApi answers on OkHttp's thread. The bearer comes from the static
 * CampusDigitalServices.cyritroToken, so the token is set before the request.
 */
package net.cyritro.campusdigitalservices

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigitalservices.data.WidgetsData
import net.cyritro.campusdigitalservices.data.manager.WidgetListManager
import net.cyritro.campusdigitalservices.domain.controller.GetWidgetsListController
import net.cyritro.campusdigitalservices.domain.endpoint.GetWidgetsListEndPoint
import net.cyritro.campusdigitalservices.domain.error.GetWidgetsListError
import net.cyritro.campusdigitalservices.domain.listener.GetWidgetsListListener
import net.cyritro.campusdigitalservices.domain.rest.GetWidgetsListAPI
import net.cyritro.campusdigitalservices.domain.usecase.GetWidgetsListUseCase
import net.cyritro.campusdigitalservices.templateinit.CampusDigitalServices
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.keystore.AndroidKeyStoreStandIn

/** The widget list as CampusDigitalServicesImpl joins it: controller, use case, endpoint. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetWidgetsListTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Installed before each test, ahead of any storage the controller's chain uses.
     */
    @Before
    fun installKeystore() = AndroidKeyStoreStandIn.install()

    /**
     * Returns either the listener's ArrayList<WidgetsData> or its GetWidgetsListError; a
     * five-second timeout leaves null, and the !! throws.
     */
    private fun request(api: FakeApi): Any {
        val results = LinkedBlockingQueue<Any>()
        GetWidgetsListController(
            GetWidgetsListUseCase(GetWidgetsListEndPoint(api.retrofit.create(GetWidgetsListAPI::class.java))),
            object : GetWidgetsListListener {
                override fun onGetWidgetListSuccess(widgetList: ArrayList<WidgetsData>) { results.add(widgetList) }
                override fun onGetWidgetListFailure(error: GetWidgetsListError) { results.add(error) }
            },
            context
        ).getWidgetsList()
        return results.poll(5, TimeUnit.SECONDS)!!
    }

    /**
     * Key and name are the same; order is the field the result is sorted by.
     */
    private fun widget(key: String, order: Int) =
        """{"key":"$key","name":"$key","serviceName":"s","order":$order,"size":"S","type":"web","contentEmitter":"entity"}"""

    @Test
    fun widgetsArriveSortedByOrderWithTheCurrentTokenAndAreSaved() {
        CampusDigitalServices.cyritroToken = "token-2"
        // The reply lists orders 3, 1 and 2, so the sorted result is credential, debts, web.
        val api = FakeApi(200, """{"result":{"result":"OK","message":""},"data":[${widget("web", 3)},${widget("credential", 1)},${widget("debts", 2)}]}""")

        @Suppress("UNCHECKED_CAST")
        val widgets = request(api) as List<WidgetsData>

        assertEquals(listOf("credential", "debts", "web"), widgets.map { it.key })
        // Each request must carry the token set just before, prefixed with "Bearer ".
        assertEquals("Bearer token-2", api.requests.single().header("Authorization"))
        // Waits for the call to finish in full before the stored list is read, since the listener
        // can be reached before the call's work is done.
        api.awaitIdle()
        // The saved "web" entry keeps the order 3 from the reply.
        assertEquals(3, WidgetListManager.getReadInstance(context).getWidgetDataWithKey("web")?.order)
    }

    @Test
    fun errorsAreMappedFromTheStatusWithTheBodysCodeAndMessage() {
        val denied = request(FakeApi(401, """{"status":401,"message":"Token expired"}""")) as GetWidgetsListError
        assertTrue(denied is GetWidgetsListError.AccessDenied)
        // The status and the body's message are both taken from a 401 JSON reply.
        assertEquals(401 to "Token expired", denied.statusCode to denied.message)

        val badGateway = request(FakeApi(502, "upstream down")) as GetWidgetsListError
        assertTrue(badGateway is GetWidgetsListError.BadGateway)
        // A body that is not JSON becomes the message as raw text, and the status alone picks
        // BadGateway.
        assertEquals(502 to "upstream down", badGateway.statusCode to badGateway.message)

        val offline = request(FakeApi(0)) as GetWidgetsListError
        assertTrue(offline is GetWidgetsListError.Unknown)
        // Code 0 makes FakeApi throw, which maps to Unknown with statusCode -1.
        assertEquals(-1, offline.statusCode)
    }
}
