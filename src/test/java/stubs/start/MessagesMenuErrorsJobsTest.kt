package stubs.start

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** Messages, push, menu and versions, error windows, run by the start's host as a user does them. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class MessagesMenuErrorsJobsTest {
    private lateinit var server: CampusServer

    /** Runs the actions (on DATA, else the default data file); gives the screen printed after each action, in order. */
    private fun session(data: String?, vararg actions: String): List<String> {
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, actions.toList())
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        if (data == null) System.clearProperty(AppHost.DATA) else System.setProperty(AppHost.DATA, data)
        val printed = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(printed, true))
        try {
            server = AppHost().apply { run() }.server
        } finally {
            System.setOut(console)
            print(printed)
        }
        return printed.toString().split("\n== ").drop(2)
    }

    private val signIn = arrayOf("allow", "wait 2000", "tap bt_main", "login alice alice-pass", "wait 1000")

    @Test
    fun messagesListErrorViewRetryMarkViewedAndDetail() {
        val screens = session(null, *signIn, "tap bottomBarMessage", "server down", "pull message_viewpager_swipeRefreshLayout",
            "server up", "tap message_error_button", "tap Winter concert")
        assertTrue(screens[5], screens[5].contains("Exam results published") && screens[5].contains("Scholarships open"))
        // Pulled while the server is down: the error view; its retry loads the list again.
        assertTrue(screens[7], screens[7].contains("Notifications could not be loaded"))
        assertTrue(screens[9], screens[9].contains("Exam results published") && !screens[9].contains("could not be loaded"))
        // The tap marks it viewed at the server and opens the detail with the event's place.
        assertEquals(listOf("n-concert"), server.viewedMessages("alice"))
        assertTrue(screens[10], screens[10].contains("[MessageDetailActivity]") && screens[10].contains("Great Hall"))
    }

    @Test
    fun pushTokenRegisteredOnceBackgroundPushOpensMessagesAndOpenListRefreshes() {
        val screens = session(null, *signIn, "restart", "background", "push Library closes early | The library closes at 18:00 today.",
            "tap Library closes early", "push Room change | Seminar moved to room 4.")
        // Registered once at sign-in, not again at the next launch with the same token.
        assertTrue(server.fcmTokens()["alice"]!!.startsWith("push-"))
        assertEquals(1, server.requests().count { it == "PUT /campuspack-notifications/api" })
        // In the background: a system notification, whose tap opens the app on the messages with the new one.
        assertTrue(screens[7], screens[7].contains("Notification: Library closes early"))
        assertTrue(screens[8], screens[8].contains("\"Library closes early\"") && screens[8].contains("message_toolbar \"Notifications\""))
        // Delivered while the list is open, the list loads it.
        assertTrue(screens[9], screens[9].contains("\"Room change\""))
    }

    /** Menu entries by config: with the benefits programme off, its entry is left out and the others stay. */
    @Test
    fun menuWithoutBenefitsLeavesOutItsEntry() {
        val screens = session("stubs/host/data/no-benefits.json", *signIn, "tap bottomBarMenu")
        assertTrue(screens[5], listOf("Services", "Release notes", "Log out").all { screens[5].contains("\"$it\"") })
        assertFalse(screens[5], screens[5].contains("Santander benefits"))
    }

    @Test
    fun menuEntriesLeadWhereTheCodeSaysAndVersionsShowEachPart() {
        val screens = session(null, *signIn, "tap bottomBarMenu", "tap image_user", "back", "tap Services", "back",
            "tap Santander benefits", "back", "tap Release notes", "back", "tap Log out")
        assertTrue(screens[5], listOf("Services", "Santander benefits", "Release notes", "Log out").all { screens[5].contains("\"$it\"") })
        assertTrue(screens[6], screens[6].contains("Alice Martin Hale"))
        assertTrue(screens[8], screens[8].contains("[ServiceActivity]"))
        assertTrue(screens[10], screens[10].contains("Benefits settings"))
        assertTrue(screens[12], listOf("APP -V5.0.2", "OACD -V", "CCD -V", "ACCD -V", "SCD -V", "PCD -V").all { screens[12].contains(it) })
        assertTrue(server.requests().contains("POST /campuspack-users/v3/api/sessions/logout"))
    }

    @Test
    fun serverErrorOfflineRetryAndAccessDeniedWindows() {
        val screens = session("stubs/host/data/blocked-user.json", "allow", "wait 2000", "tap bt_main", "login bob bob-pass", "tap Retry",
            "login alice alice-pass", "server down", "restart", "server up", "tap Retry", "revoke alice", "restart", "tap Close")
        // The status check's 403 shows the error window; its retry signs in again.
        assertTrue(screens[3], screens[3].contains("Something went wrong") && screens[3].contains("blocked"))
        assertTrue(screens[5], screens[5].contains("[HomeActivity]"))
        // The server unreachable: the error window; once it is back, its retry goes on to Home.
        assertTrue(screens[7], screens[7].contains("ConnectException") && screens[7].contains("\"Retry\""))
        assertTrue(screens[9], screens[9].contains("[HomeActivity]") && !screens[9].contains("\"Retry\""))
        // A revoked session: the force-logout window, whose button signs out.
        assertTrue(screens[11], screens[11].contains("Your session has expired"))
        assertTrue(screens[12], screens[12].contains("[SplashScreenActivity]") && screens[12].contains("\"Sign in\""))
    }
}
