/*
 * Covers launch, sign-in, kept sessions and log out, checking output per step rather than only the
 * final screen. start runs the host over the given actions with stdout captured, then splits the
 * transcript at each step header into Step records. after looks up a step by its action text and
 * requests counts the server's recorded requests. Both helpers depend on start having run first.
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

/** Launch, sign in, session kept, log out, run by the start's host as a user does them. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class SessionJobsTest {
    /** One action of the run: what the host printed while doing it, and the screen after it. */
    private class Step(val action: String, val printed: String, val screen: String)

    private lateinit var server: CampusServer
    /**
     * Holds one Step for each header in the transcript, in transcript order.
     */
    private lateinit var steps: List<Step>

    /**
     * noLock is always written, as "false" by default, so the host reads an explicit value on
     * every run.
     */
    private fun start(vararg actions: String, data: String? = null, noLock: Boolean = false) {
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, actions.toList())
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        // A null data falls back to DEFAULT_DATA.
        System.setProperty(AppHost.DATA, data ?: CampusServer.DEFAULT_DATA)
        System.setProperty(AppHost.NO_LOCK, noLock.toString())
        val console = System.out
        val transcript = ByteArrayOutputStream()
        System.setOut(PrintStream(transcript, true))
        try {
            server = AppHost().apply { run() }.server
        } finally {
            System.setOut(console)
            // Echoes the transcript after stdout is restored, so the run still shows in the test
            // log.
            print(transcript)
        }
        // Each header "\n== <number> after: " starts a new part. parts[0] is whatever was printed
        // before the first header, and part i begins with the action text of step i.
        val parts = transcript.toString().split(Regex("\n== \\d+ after: "))
        // For step i, the action is the first line of parts[i] and the screen is the rest of
        // parts[i] up to "(screen saved". printed is the tail of parts[i-1] after its last
        // "(screen saved", i.e. the output between the previous screen and this header. For step
        // 1, parts[0] normally has no marker, so all of it is used. Example: two headers give
        // three parts and two steps.
        steps = (1 until parts.size).map { i ->
            Step(parts[i].substringBefore('\n'), parts[i - 1].substringAfterLast("(screen saved"),
                parts[i].substringAfter('\n').substringBefore("(screen saved"))
        }
    }

    /**
     * Returns the last matching step, so repeated actions such as "wait 2000" or "foreground"
     * resolve to their final occurrence. Throws NoSuchElementException when no step has that
     * action.
     */
    private fun after(action: String) = steps.last { it.action == action }

    /**
     * Uses a substring match, unlike HomeJobsTest's endsWith, so a path fragment counts every
     * request that contains it.
     */
    private fun requests(what: String) = server.requests().count { it.contains(what) }

    @Test
    fun launchShowsPreLoginAndTheErrorWindowsRetryReachesItOnceTheServerAnswers() {
        start("allow", "wait 2000", "server down", "restart", "server up", "tap Retry")

        assertTrue(after("wait 2000").screen.contains("#prelogin_first_container"))
        // A restart while the server is down shows the error window with Retry.
        assertTrue(after("restart").screen.contains("Retry"))
        val retried = after("tap Retry").screen
        assertTrue(retried, retried.contains("#fragment_preLogin_second_container"))
        assertTrue(retried, Regex("#tv_main_text \"[^\"]+\"").containsMatchIn(retried))
    }

    @Test
    fun signInWithTheChosenProviderRefusesAWrongPasswordThenReachesHome() {
        start("allow", "wait 2000", "tap bt_main", "tap Northfield SSO", "login alice wrong", "login alice alice-pass", "wait 2000",
            data = "stubs/host/data/two-providers.json")

        val choice = after("tap bt_main").screen
        assertTrue(choice, choice.contains("Eastgate University") && choice.contains("Northfield SSO"))
        // The chosen provider shows up in the printed output as a kc_idp_hint of northfield.
        assertTrue(after("tap Northfield SSO").printed.contains("kc_idp_hint=northfield"))
        assertTrue(after("login alice wrong").printed.contains("wrong user or password"))
        assertTrue(after("wait 2000").screen.startsWith("[HomeActivity]"))
        // Exactly one of each is expected, so the refused password adds none of these calls.
        listOf("/sync/user/", "/users/status", "/refresh-entity-token").forEach { assertEquals(it, 1, requests(it)) }
    }

    @Test
    fun withoutAScreenLockThePassCodeDialogEndsTheSignIn() {
        start("allow", "wait 2000", "tap bt_main", "tap OK", noLock = true)

        assertTrue(after("tap bt_main").screen.contains("Screen lock required"))
        // The dialog's OK asks the system to open settings, and the sign-in then ends back on
        // pre-login.
        assertTrue(after("tap OK").printed.contains("System opens: android.settings.SETTINGS"))
        val closed = after("tap OK").screen
        assertTrue(closed, closed.startsWith("[SplashScreenActivity]") && closed.contains("#fragment_preLogin_second_container"))
    }

    @Test
    fun aKeptSessionReachesHomeAndTheForegroundCheckEndsARevokedOne() {
        start("allow", "wait 2000", "tap bt_main", "login alice alice-pass", "wait 2000", "restart", "wait 2000",
            "background", "foreground", "wait 1000", "background", "revoke alice", "foreground")

        assertTrue(after("restart").screen.startsWith("[HomeActivity]"))
        // The kept session reaches Home on restart without opening a browser to sign in.
        assertTrue(!after("restart").printed.contains("Browser opens"))
        assertTrue(after("wait 1000").screen.startsWith("[HomeActivity]"))
        // after("foreground") resolves to the second foreground, which comes after the revoke.
        val expired = after("foreground").screen
        assertTrue(expired, expired.startsWith("[CheckAccessTokenStatusActivity]") && expired.contains("Your session has expired"))
    }

    @Test
    fun logOutRevokesAtTheServerStopsHidAndANewSignInWorks() {
        start("allow", "wait 2000", "tap bt_main", "login alice alice-pass", "wait 2000", "tap Mobile access", "back",
            "tap bottomBarMenu", "tap ly_logout", "reader ok", "tap bt_main", "login alice alice-pass", "wait 2000")

        assertTrue(after("tap Mobile access").screen.contains("Notification: Mobile access is on"))
        assertEquals(1, requests("POST /campuspack-users/v3/api/sessions/logout"))
        assertTrue(after("tap ly_logout").screen.contains("#fragment_preLogin_second_container"))
        // "reader ok" at this point prints that the phone did not take part.
        assertTrue(after("reader ok").printed.contains("the phone did not take part"))
        assertTrue(after("wait 2000").screen.startsWith("[HomeActivity]"))
        // One sync per sign-in, so two sign-ins give two requests.
        assertEquals(2, requests("/sync/user/"))
    }
}
