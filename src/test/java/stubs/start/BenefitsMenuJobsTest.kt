/*
 * Runs the whole app in AppHost from a written actions file: every session signs in as the test
 * user, opens the menu and the benefits settings, then performs the test's own actions. AppHost
 * prints a screen after each action, which settings() captures, echoes and splits into per-action
 * screens; the server AppHost used stays reachable for checking what was sent. Each test compares
 * screens by index with what the server recorded.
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

/** The benefits settings' legal documents, support, communications and cancellation, run by the start's host. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class BenefitsMenuJobsTest {
    private lateinit var server: CampusServer

    /** Signs in as alice (terms accepted), opens Menu, Santander benefits, then runs the actions; the screen after each. */
    private fun settings(vararg actions: String): List<String> {
        // The five opening actions come first, then the test's, one per line.
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, listOf("allow", "tap bt_main", "login alice alice-pass", "tap bottomBarMenu", "tap Santander benefits") + actions)
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        val printed = ByteArrayOutputStream()
        val console = System.out
        // Output is captured for splitting; the finally block restores the console even if the run
        // fails and echoes what was captured.
        System.setOut(PrintStream(printed, true))
        try {
            server = AppHost().apply { run() }.server
        } finally {
            System.setOut(console)
            print(printed)
        }
        // Splitting on the screen header and dropping seven pieces makes index 0 the screen after
        // the test's first action.
        return printed.toString().split("\n== ").drop(7)
    }

    private fun benefits() = server.userRecord("alice")["benefits"].asJsonObject

    @Test
    fun legalSubMenuOpensEachDocumentWithTheLocaleFilled() {
        val screens = settings("tap Legal conditions", "tap Legal notice", "back", "tap Privacy policy")

        // Index 1 follows tap Legal notice; index 3 follows tap Privacy policy after going back.
        assertTrue(screens[1], screens[1].contains("/pages/legal-notice?locale=en_US") && screens[1].contains("Northfield College"))
        assertTrue(screens[3], screens[3].contains("/pages/privacy?locale=en_US"))
    }

    @Test
    fun supportRequestRefusedEmptyThenSentWithSubjectAndDescription() {
        // Index 2 is the first Send with nothing typed, index 8 the second Send after typing both
        // fields, and index 12 the form opened again.
        val screens = settings("tap Help and support", "tap I can't sign in", "tap Send", "tap Accept", "tap Help and support",
            "tap My card is wrong", "type et_user_request_title Wrong photo", "type et_user_request_text The card shows an old photo.", "tap Send",
            "tap Accept", "tap Help and support", "tap I can't sign in", "tap Benefits")

        assertTrue(screens[0], screens[0].contains("TabView (The app)") && screens[0].contains("TabView (Benefits)") && screens[0].contains("\"Send\" (disabled)"))
        assertTrue(screens[2], screens[2].contains("\"Something went wrong\""))
        // Only the second send reached the server, with requestId card for the topic chosen then.
        val request = server.supportRequests().single()
        assertEquals(listOf("card", "Wrong photo", "The card shows an old photo."), listOf("requestId", "title", "message").map { request[it].asString })
        assertTrue(screens[8], screens[8].contains("\"Thank you, we have received your request.\""))
        assertTrue(screens[12], screens[12].contains("\"Send\" (disabled)"))
    }

    @Test
    fun commercialConsentShownAsTheUserHasItAndSavedWhenUnchecked() {
        val box = "campus_service_terms_condition_check_box_container_checkbox"
        val screens = settings("tap Manage communications", "tap $box", "tap Save changes", "tap Continue", "tap Manage communications")

        // Index 0 shows the box checked as the user's stored consent; index 1 unchecks it and
        // index 2 saves.
        assertTrue(screens[0], screens[0].contains("#$box \"\" [x]"))
        val offers = benefits()["termsOfService"].asJsonArray.map { it.asJsonObject }.single { it["id"].asString == "offers" }
        assertEquals(false, offers["status"].asBoolean)
        assertTrue(screens[2], screens[2].contains("\"Your changes have been saved\""))
        assertTrue(screens[4], screens[4].contains("#$box \"\" [ ]"))
    }

    @Test
    fun cancellationConfirmedSendsTheReasonRefetchesTheUserAndClosesTheMenu() {
        // Index 3 follows Cancel my benefits and shows the Keep them choice; index 5 follows
        // Accept.
        val screens = settings("tap Cancel benefits", "tap Continue", "type edt_comments Too many emails", "tap Cancel my benefits",
            "tap Cancel benefits", "tap Accept")

        assertTrue(screens[3], screens[3].contains("\"Keep them\""))
        assertEquals("Too many emails", server.gdprCancellations().single()["data"].asJsonObject["reasonOfLeaving"].asString)
        val requests = server.requests()
        // The user must be fetched again at or after the cancellation request, as seen in the
        // server's request log from that request on.
        val cancel = requests.indexOfFirst { it.startsWith("POST /campuspack-users/v3/api/gdpr/cancellation") }
        assertTrue(requests.toString(), requests.drop(cancel).any { it.startsWith("GET /campuspack-users/v3/api/santander-advantages/user") })
        // After Accept the menu list shows and the menu content fragment is gone.
        assertTrue(screens[5], screens[5].contains("#rv_menu") && !screens[5].contains("#menu_content_fragment"))
    }
}
