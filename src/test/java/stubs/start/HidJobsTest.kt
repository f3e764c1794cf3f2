/*
 * Runs the app in AppHost from stored action files and checks HID mobile access: activation, retry
 * after a network failure, and reader openings. session() captures the printed screens into
 * screens, echoes them and returns the server; after() cuts out the text printed after the first
 * action with a given name. The HID SDK's singleton is queried directly for the mobile keys and
 * the reader controller.
 */
package stubs.start

import com.hid.origo.api.OrigoMobileKeysApi
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** HID mobile access, run by the start's host from sign-in; what the screens showed. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class HidJobsTest {
    private lateinit var screens: String

    private fun session(actions: String, data: String? = null): CampusServer {
        System.setProperty(AppHost.ACTIONS, Path.of("stubs/actions/$actions").toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        // A null data leaves AppHost.DATA as it is.
        data?.let { System.setProperty(AppHost.DATA, it) }
        val printed = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(printed, true))
        try {
            return AppHost().apply { run() }.server
        } finally {
            System.setOut(console)
            // Set in finally so the screens are kept even when the run throws.
            screens = printed.toString()
            print(screens)
        }
    }

    /** The screen printed after the action [after] (the first one so named). */
    private fun after(after: String) = screens.substringAfter("after: $after\n").substringBefore("\n== ")

    @Test
    fun theHidScreenActivatesHidListsTheKeyAndPausesWithoutNfc() {
        val server = session("hid-activation.txt")

        // The server issued exactly one invitation, and its code is not blank.
        val code = server.invitations().single()["code"].asString
        val key = OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().single()
        assertTrue(code.isNotBlank())
        assertTrue(after("tap Mobile access"), after("tap Mobile access").contains("\"Access active\""))
        // The information screen shows the card number of the one key the SDK lists.
        assertTrue(after("tap clInformation"), after("tap clInformation").contains(key.cardNumber))
        assertTrue(after("nfc off"), after("nfc off").contains("\"Access paused\""))
        // After the last allow action, access shows active again.
        assertTrue(screens.substringAfterLast("after: allow").contains("\"Access active\""))
    }

    @Test
    fun withoutNetworkTheSdkErrorGivesTryAgainWhoseRetryActivatesHidOnceTheNetworkIsBack() {
        session("hid-retry.txt")

        assertTrue(after("tap Mobile access"), after("tap Mobile access").contains("\"Try again\""))
        assertTrue(after("tap Try again"), after("tap Try again").contains("\"Access active\""))
        // The retry added exactly one key.
        assertEquals(1, OrigoMobileKeysApi.getInstance().mobileKeys.listMobileKeys().size)
    }

    @Test
    fun readerOpeningsGiveTheResultScreenOrANotificationUntilStopNfcOffOrLogout() {
        session("hid-feedback.txt")

        assertTrue(after("reader ok"), after("reader ok").contains("Welcome to Northfield College"))
        assertTrue(after("reader fail"), after("reader fail").contains("Notification: The door did not open"))
        // Neither after Stop nor with NFC off does the phone answer a reader; three openings in all.
        assertTrue(screens.substringAfter("after: tap Stop").substringBefore("after: foreground").contains("did not take part"))
        assertTrue(screens.substringAfter("after: nfc off").substringBefore("after: nfc on").contains("did not take part"))
        // Splitting on the phrase gives one more piece than it occurs, so this means three
        // occurrences.
        assertEquals(3, screens.split("Reader: the phone took part").size - 1)
        // The reader controller is no longer scanning at the end.
        assertFalse(OrigoMobileKeysApi.getInstance().origiReaderConnectionController!!.isScanning)
    }
}
