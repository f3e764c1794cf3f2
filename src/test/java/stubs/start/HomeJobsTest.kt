package stubs.start

import java.nio.file.Files
import net.cyritro.campusdigital.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** Jobs 5-7 and 26: the app, run by the start's host from sign-in, as a user does them; what reached the server. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class HomeJobsTest {
    private fun session(vararg actions: String): CampusServer {
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, listOf("allow", "tap bt_main", "login alice alice-pass") + actions)
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        return AppHost().apply { run() }.server
    }

    @Test
    fun homeWidgetsBannerTapReorderAndAnalyticsReachTheServer() {
        val server = session("tap banner_image", "tap bottomBarMenu", "tap Services", "tap editing_widgets_fragment_bt_edit",
            "drag editing_widgets_fragment_recyclerview 2 0", "tap editing_widgets_fragment_bt_edit")

        // Job 5: each web widget filled from its endpoint.
        val requests = server.requests().joinToString("\n")
        listOf("library", "timetable", "discounts").forEach { assertTrue(it, requests.contains("widgets/web/$it")) }
        // Job 6: the tapped banner's click.
        assertEquals("b-scholarships", server.bannerClicks().single()["bannerId"].asString)
        // Job 7: the dragged widget saved first.
        assertEquals(listOf("hid", "credential", "debts", "library", "timetable", "discounts"), server.widgetOrder("alice"))
        // Job 26: events with the app's entity.
        assertTrue(server.analyticsEvents().any { it["entityId"]?.asString == BuildConfig.ENTITY_ID && it.has("entityName") })
    }
}
