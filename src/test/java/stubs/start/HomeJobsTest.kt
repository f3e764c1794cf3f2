/*
 * Drives the app through Home scenarios and checks both what the stub server recorded and the last
 * screen the host printed. Each test calls session, which writes a sign-in preamble plus its own
 * actions to a file and points the host at it through system properties. It then runs the host
 * with stdout captured and keeps the server and the final screen text. The helpers read those two
 * fields and the PNGs the host saves under out, so session must run before any of them.
 */
package stubs.start

import java.awt.Color
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import javax.imageio.ImageIO
import net.cyritro.campusdigital.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** The app, run by the start's host from sign-in, as a user does them; what reached the server and the last screen. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class HomeJobsTest {
    /**
     * Set by session. count and the tests query the requests it recorded, so it is uninitialized
     * until session has run.
     */
    private lateinit var server: CampusServer
    /**
     * Text after the last "\n== " separator of the captured output, which is the final screen. It
     * stays empty until session runs.
     */
    private var screen = ""
    private lateinit var out: File

    /**
     * The four preamble actions take steps 1 to 4, so the test's own actions begin at step 5. A
     * null data falls back to CampusServer.DEFAULT_DATA.
     */
    private fun session(vararg actions: String, data: String? = null) {
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, listOf("allow", "wait 3000", "tap bt_main", "login alice alice-pass") + actions)
        System.setProperty(AppHost.ACTIONS, file.toString())
        out = Files.createTempDirectory("start").toFile()
        System.setProperty(AppHost.OUT, out.toString())
        System.setProperty(AppHost.DATA, data ?: CampusServer.DEFAULT_DATA)
        val printed = ByteArrayOutputStream()
        val stdout = System.out
        System.setOut(PrintStream(printed, true))
        try {
            server = AppHost().apply { run() }.server
        } finally {
            System.setOut(stdout)
        }
        // If no separator was printed, substringAfterLast returns the whole output.
        screen = printed.toString().substringAfterLast("\n== ")
    }

    /** Whether the PNG of the step shows something in the bottom bar's band (icons, labels), not a blank band. */
    private fun barDrawn(step: Int): Boolean {
        // The step is zero-padded to two digits, so step 5 reads "05.png".
        val image = ImageIO.read(File(out, "%02d.png".format(step)))
        // Reads a band 45 rows tall across the full width, starting 50 rows above the bottom edge.
        // On a 740-pixel-tall image that covers rows 690 to 734. A single non-white pixel counts
        // as drawn.
        return image.getRGB(0, image.height - 50, image.width, 45, null, 0, image.width).any { it != Color.WHITE.rgb }
    }

    /**
     * Uses endsWith, so "/api/widgets" does not also count "/api/widgets/web/library".
     */
    private fun count(path: String) = server.requests().count { it.endsWith(path) }

    private fun assertInOrder(vararg texts: String) {
        // Only the first quoted occurrence of each text is used, and a missing text gives -1.
        val at = texts.map { screen.indexOf("\"$it\"") }
        // Passes when every text is found and the indices are non-decreasing. The failure message
        // shows the indices together with the screen.
        assertTrue("$at in\n$screen", at.none { it < 0 } && at == at.sorted())
    }

    @Test
    fun homeShowsTheWidgetsInTheServersOrderWithTheUnreadBadgeAndPullFetchesThemAgain() {
        session("pull home_fragment_refreshLayout", "tap bottomBarMessage", "tap bottomBarHome")

        // Each URL must be fetched exactly twice: once by the first Home after sign-in and once by
        // the pull. Going to Notifications and back to Home adds no fetch.
        listOf("widgets", "widgets/web/library", "widgets/web/timetable").forEach { assertEquals(it, 2, count("/api/$it")) }
        // Back from Notifications, Home shows its widgets; its bottom bar is drawn from the first Home (step 5) on.
        assertInOrder("Payments", "Mobile access", "Library", "Timetable", "Student discounts")
        assertTrue(screen, Regex("bottomBarMessage .*\\(badge 3\\)").containsMatchIn(screen))
        assertTrue(barDrawn(5) && barDrawn(8))
    }

    @Test
    fun aSingleServiceShowsTheCredentialCardAndTheAccessMethod() {
        session("wait 3000", data = "stubs/host/data/one-service.json")

        assertTrue(screen, screen.contains("#contentOneService_View"))
        assertTrue(screen, screen.contains("NC-2024-0001"))
        assertTrue(count("/campuspack-access-control/api/keys") > 0)
    }

    @Test
    fun bannerTapsOpenTheBrowserOrTheOneTimePageAndTheServerRecordsTheClicks() {
        session("tap banner_image", "swipe carousel_banner", "tap banner_image")

        // Clicks are recorded in tap order. The swipe moves the carousel, so the second tap
        // records the second banner.
        assertEquals(listOf("b-scholarships", "b-library-week"), server.bannerClicks().map { it["bannerId"].asString })
        assertTrue(screen, screen.contains("page ${server.baseUrl()}/pages/library-week") && screen.contains("Workshops"))
    }

    @Test
    fun theDraggedWidgetOrderIsSavedAndHomeShowsIt() {
        // "drag … 2 0" moves the entry at index 2 to index 0, which is why "hid" leads the saved
        // order ahead of "credential" and "debts".
        session("tap bottomBarMenu", "tap Services", "tap editing_widgets_fragment_bt_edit",
            "drag editing_widgets_fragment_recyclerview 2 0", "tap editing_widgets_fragment_bt_edit", "back", "tap bottomBarHome")

        assertEquals(listOf("hid", "credential", "debts", "library", "timetable", "discounts"), server.widgetOrder("alice"))
        assertInOrder("Mobile access", "Payments", "Library")
    }

    @Test
    fun firstOpenScreenViewsWidgetTapsAndBannerMetricsArriveWithTheEntity() {
        session("wait 3000", "tap Payments", "wait 2000")

        val events = server.analyticsEvents()
        // Every recorded event must carry the build's entity id and name. The whole event list
        // serves as the failure message.
        assertTrue(events.toString(), events.all { it["entityId"].asString == BuildConfig.ENTITY_ID && it["entityName"].asString == BuildConfig.NAME })
        val byName = events.groupBy { it["event"].asString }
        assertEquals(1, byName["campusapp_first_open"]?.size)
        assertTrue(byName["campusapp_screen_view"]!!.any { it["params"].asJsonObject.has("screenName") })
        assertEquals("$events\n$screen", "debts", byName["widget_tap"]?.single()?.get("params")?.asJsonObject?.get("widgetId")?.asString)
        // The first banner_get event carries both banner ids in one comma-separated string.
        assertEquals("b-library-week, b-scholarships", byName["banner_get"]!!.first()["params"].asJsonObject["bannerId"].asString)
    }
}
