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

/** Jobs 22-25: messages, push, menu and versions, error windows, run by the start's host as a user does them. */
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

    private val signIn = arrayOf("allow", "tap bt_main", "login alice alice-pass")

    @Test
    fun messagesListMarkViewedDetailRefreshAndErrorView() {
        val screens = session(null, *signIn, "tap bottomBarMessage", "tap Winter concert", "back",
            "server down", "pull message_viewpager_swipe_refresh_layout", "server up", "tap message_error_button")
        assertTrue(screens[3], screens[3].contains("Exam results published") && screens[3].contains("Scholarships open"))
        // The tap marks it viewed at the server and opens the detail with the event's place.
        assertEquals(listOf("n-concert"), server.viewedMessages("alice"))
        assertTrue(screens[4], screens[4].contains("[MessageDetailActivity]") && screens[4].contains("Great Hall"))
        // A failed load shows the error view; its retry loads the list again.
        assertTrue(screens[7], screens[7].contains("Notifications could not be loaded"))
        assertTrue(screens[9], screens[9].contains("Exam results published") && !screens[9].contains("could not be loaded"))
    }

    @Test
    fun pushTokenRegisteredOnceBackgroundPushOpensMessagesAndOpenListRefreshes() {
        val screens = session(null, *signIn, "restart", "background", "push Library closes early | The library closes at 18:00 today.",
            "tap Library closes early", "push Room change | Seminar moved to room 4.")
        // Registered once at sign-in, not again at the next launch with the same token.
        assertTrue(server.fcmTokens()["alice"]!!.startsWith("push-"))
        assertEquals(1, server.requests().count { it == "PUT /campuspack-notifications/api" })
        // The notification's tap opens the app on the messages, with the new one listed.
        assertTrue(screens[6], screens[6].contains("Library closes early") && screens[6].contains("message_all_recyclerview"))
        // Delivered while open, the list loads it.
        assertTrue(screens[7], screens[7].contains("Room change"))
    }

    @Test
    fun menuEntriesLeadWhereTheCodeSaysAndVersionsShowEachPart() {
        val screens = session(null, *signIn, "tap bottomBarMenu", "tap image_user", "back", "tap Services", "back",
            "tap Santander benefits", "back", "tap Release notes", "back", "tap Log out")
        assertTrue(screens[3], listOf("Services", "Santander benefits", "Release notes", "Log out").all { screens[3].contains("\"$it\"") })
        assertTrue(screens[4], screens[4].contains("Alice Martin Hale"))
        assertTrue(screens[6], screens[6].contains("[ServiceActivity]"))
        assertTrue(screens[8], screens[8].contains("Benefits settings"))
        assertTrue(screens[10], screens[10].contains("APP -V5.0.2"))
        assertTrue(screens[12], screens[12].contains("bt_main"))
        assertTrue(server.requests().any { it.contains("logout") })
    }

    @Test
    fun serverErrorOfflineRetryAndAccessDeniedWindows() {
        val screens = session("stubs/host/data/blocked-user.json", "allow", "tap bt_main", "login bob bob-pass", "tap Retry",
            "login alice alice-pass", "server down", "restart", "server up", "tap Retry", "revoke alice", "restart", "tap Close")
        // The status check's 403 shows the error window; its retry signs in again.
        assertTrue(screens[2], screens[2].contains("Something went wrong") && screens[2].contains("blocked"))
        assertTrue(screens[4], screens[4].contains("[HomeActivity]"))
        // Offline: the error window; once the server is back its retry goes on to Home.
        assertTrue(screens[6], screens[6].contains("Retry"))
        assertTrue(screens[8], screens[8].contains("[HomeActivity]") && !screens[8].contains("Retry"))
        // A revoked session: the force-logout window, whose button signs out.
        assertTrue(screens[10], screens[10].contains("Your session has expired"))
        assertTrue(screens[11], screens[11].contains("bt_main"))
    }
}
