/*
 * Runs the web-service, benefits-terms and My data scenarios through the host, then checks the
 * stub server's stored records and requests along with the captured output. session writes a
 * sign-in preamble for the given user ahead of the test's actions and sets the host's system
 * properties. It runs the host while stdout goes into printed, which the tests search afterwards.
 */
package stubs.start

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** Web services, terms and complete profile, My data, run by the start's host as a user does them. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class ServiceJobsTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own buffer. It collects
     * everything the host prints during session and is never cleared.
     */
    private val printed = ByteArrayOutputStream()

    private fun session(data: String, user: String, vararg actions: String): CampusServer {
        val file = Files.createTempFile("actions", ".txt")
        // The password is derived from the user name, so "carol" signs in with "carol-pass".
        Files.write(file, listOf("allow", "wait 1000", "tap bt_main", "login $user $user-pass") + actions)
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        System.setProperty(AppHost.DATA, data)
        val out = System.out
        System.setOut(PrintStream(printed, true))
        try {
            // The finally block restores stdout before the server is returned or an exception
            // propagates. Unlike the other tests, the captured output is not echoed to the
            // console.
            return AppHost().apply { run() }.server
        } finally {
            System.setOut(out)
        }
    }

    @Test
    fun webServicesOpenInTheServiceViewWithAuthDataOrInTheBrowser() {
        val server = session("stubs/host/data/benefits.json", "alice",
            "tap Library", "tap imageNavigationClose", "tap Timetable", "back", "tap Campus map")

        val requests = server.requests()
        // Timetable fetches its auth data before opening, while Library must never request any.
        assertTrue(requests.contains("GET /campuspack-lite-project/api/widgets/web/timetable/auth-data"))
        assertTrue(requests.none { it.contains("widgets/web/library/auth-data") })
        // Matches on the event's JSON text, so the event name and the quoted widget id must both
        // appear within one event.
        assertTrue(server.analyticsEvents().any { it.toString().contains("widget_tap") && it.toString().contains("\"timetable\"") })
        val screens = printed.toString()
        assertTrue(screens.contains("page ${server.baseUrl()}/pages/library"))
        assertTrue(screens.contains("page ${server.baseUrl()}/pages/timetable"))
        // Campus map goes to the external browser rather than to the in-app page.
        assertTrue(screens.contains("Browser opens: ${server.baseUrl()}/pages/map"))
        // The external service leaves no empty service screen behind: Home with its bottom bar.
        assertTrue(screens.substringAfterLast("after: tap Campus map").contains("#home_bottomBar"))
    }

    @Test
    fun termsThenCompleteProfileReachTheServerAndTheThankYouPageOpens() {
        val server = session("stubs/host/data/benefits.json", "carol",
            "tap bottomBarMenu", "tap Santander benefits", "tap Accept",
            "tap campus_service_terms_condition_check_box_container_checkbox", "tap campus_service_terms_condition_check_box_select_all",
            "tap Accept", "type et_user_email carol.reyes@mail.test", "tap Culture", "tap Continue", "tap Open account")

        // Checks what the server stored for carol after the whole flow, not what the screens
        // showed.
        val benefits = server.userRecord("carol")["benefits"].asJsonObject
        // After the single checkbox tap and the select-all tap, both term entries must be stored
        // as accepted, in this order.
        assertEquals(listOf("terms" to true, "offers" to true),
            benefits["termsOfService"].asJsonArray.map { it.asJsonObject["id"].asString to it.asJsonObject["status"].asBoolean })
        assertEquals("carol.reyes@mail.test", benefits["userProfile"].asJsonObject["personalMail"].asString)
        // toString gives the JSON array text, so the check also fixes quoting and order.
        assertEquals("[\"culture\"]", benefits["userProfile"].asJsonObject["interests"].toString())
        // Exactly two PUTs to the advantages user endpoint are expected over the flow.
        assertEquals(2, server.requests().count { it == "PUT /campuspack-users/v3/api/santander-advantages/user" })
        assertTrue(server.requests().contains("GET /campuspack-users/santander-advantages/thank-you-page/bl/url"))
        assertTrue(printed.toString().contains("page ${server.baseUrl()}/pages/student-account"))
    }

    @Test
    fun myDataShowsTheProfileAndSavesTheEdits() {
        // Uses stubs/host/campus.json rather than the DEFAULT_DATA constant.
        val server = session("stubs/host/campus.json", "alice",
            "tap bottomBarMenu", "tap Santander benefits", "tap My data",
            "type et_user_email alice@hale.test", "tap Culture", "tap Save changes")

        val profile = server.userRecord("alice")["benefits"].asJsonObject["userProfile"].asJsonObject
        assertEquals("alice@hale.test", profile["personalMail"].asString)
        // Nationality is not edited in the run, so it must survive the save unchanged.
        assertEquals("United Kingdom", profile["nationality"].asString)
        // Culture is appended after the interests alice already had.
        assertEquals("[\"sports\",\"travel\",\"culture\"]", profile["interests"].toString())
        assertTrue(printed.toString().contains("Your changes have been saved"))
    }
}
