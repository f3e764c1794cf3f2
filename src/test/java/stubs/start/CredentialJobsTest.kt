/*
 * Runs the app in AppHost from stored action files, optionally with another data file, and checks
 * the credential dialog, its detail page, the rotating QR and the BLE lock key. run() captures
 * everything AppHost prints into screens and returns its server; screen(n) cuts out the text
 * printed after step n, and qr(n) decodes the image AppHost saved for that step.
 */
package stubs.start

import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.oblevex.justinmobile.sdk.ble.JustinBle
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.server.CampusServer

/** The credential dialog, its detail and the QR and BLE keys, run by the start's host from an actions file. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class CredentialJobsTest {
    /**
     * AppHost writes its per-step images here, named by two-digit step number.
     */
    private val out = Files.createTempDirectory("start").toFile()
    private val screens = ByteArrayOutputStream()

    private fun run(actions: String, data: String? = null): CampusServer {
        System.setProperty(AppHost.ACTIONS, "stubs/actions/$actions.txt")
        System.setProperty(AppHost.OUT, out.toString())
        // A null data clears AppHost.DATA, so a value from an earlier run in the process does not
        // carry over.
        if (data == null) System.clearProperty(AppHost.DATA) else System.setProperty(AppHost.DATA, "stubs/host/data/$data.json")
        val stdout = System.out
        System.setOut(PrintStream(screens, true))
        try {
            return AppHost().apply { run() }.server
        } finally {
            // The console is restored even if the run fails; the captured output is not echoed.
            System.setOut(stdout)
        }
    }

    /** The screen printed after the given step. */
    private fun screen(step: Int) = screens.toString().substringAfter("== %02d after".format(step)).substringBefore("\n== ")

    private fun qr(step: Int): String {
        val image = ImageIO.read(File(out, "%02d.png".format(step)))
        // The image's ARGB pixels feed ZXing's reader, which throws if it finds no code.
        val pixels = image.getRGB(0, 0, image.width, image.height, null, 0, image.width)
        return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(image.width, image.height, pixels)))).text
    }

    @Test
    fun credentialDialogShowsTheServersCardAndTheQrMethod() {
        val server = run("credential-card")

        // Some request to the server had credential in its path.
        assertTrue(server.requests().any { it.contains("credential") })
        val dialog = screen(9)
        listOf("Alice Martin Hale", "Student", "BSc Computer Science", "NC-2024-0001", "#qr_template").forEach { assertTrue(it, dialog.contains(it)) }
        // Step 10 no longer shows the dialog's close button.
        assertTrue(!screen(10).contains("#dialog_Credential_bt_close"))
    }

    @Test
    fun photoOpensTheDetailWhoseLinkRowOpensItsPage() {
        run("credential-detail")

        listOf("LIB-55120", "Student portal").forEach { assertTrue(it, screen(7).contains(it)) }
        assertTrue(screen(8).contains("/pages/portal"))
    }

    @Test
    fun qrRotatesWithTheServersKeysReloadsAndEndsInSessionExpired() {
        val server = run("qr-key", "qr")

        val keys = server.qrKeysIssued().map { it["value"].asString }
        // The QR shown is one of the server's keys (their rotation: QRImageTest).
        assertTrue(keys.contains(qr(7)))
        // One wait past the three keys' windows: the keys ran out.
        assertTrue(screen(8).contains("#template_item_qr_button_reload"))
        // Six keys were issued in all, so the reload after the first three ran out fetched more.
        assertEquals(6, keys.size)
        assertTrue(screen(13), screen(13).contains("session"))
    }

    @Test
    fun bleKeyOpensTheLockAndA414FetchesAForcedKey() {
        val server = run("ble-key", "ble")

        // Exactly one opening was counted, though the lock was reached several times.
        assertEquals(1, JustinBle.openings)
        // The server's stored key no longer equals the one the lock first opened with: the 414 led
        // to a forced key.
        assertNotEquals("b3BlbiBzZXNhbWU=", server.userRecord("alice")["saltoKey"].asString)
        // Steps 8 and 17 show the permission and location prompts.
        assertTrue(screen(8).contains("Permission needed"))
        assertTrue(screen(17).contains("Location is off"))
        assertTrue(screens.toString().contains("REQUEST_ENABLE"))
        // What the lock in reach did, printed with the step that reached it; Bluetooth off never reaches it.
        assertTrue(screen(11).contains("Lock: opened for key b3BlbiBzZXNhbWU="))
        assertTrue(screen(13).contains("Lock: failed with code 414 (key b3BlbiBzZXNhbWU=)"))
        assertTrue(screen(15).contains("Lock: rejected key"))
        assertTrue(screen(17).contains("Lock: failed with code 502"))
        assertTrue(!screen(21).contains("Lock:"))
    }
}
