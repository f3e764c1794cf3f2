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

/** Payments from the debts widget, run by the start's host as a user does it; what the server holds. */
@RunWith(FreshProcessRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-mdpi")
class PaymentsJobTest {
    @Test
    fun pendingPaymentPaidOnTheServersPageShowsTheResultOnceAndTheListShowsItPaid() {
        val file = Files.createTempFile("actions", ".txt")
        Files.write(file, listOf("allow", "tap bt_main", "login alice alice-pass", "tap Payments", "tap Library fine",
            "tap Cancel", "tap Volver", "tap Pay", "tap Aceptar", "tap Historial", "back"))
        System.setProperty(AppHost.ACTIONS, file.toString())
        System.setProperty(AppHost.OUT, Files.createTempDirectory("start").toString())
        val printed = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(printed, true))
        val server = try { AppHost().apply { run() }.server } finally { System.setOut(console); print(printed) }
        // The screen printed after each action, from "tap Payments" on.
        val screens = printed.toString().split("\n== ").drop(5)

        // Pending tab: pending and processing payments; the paid and expired ones wait in the history.
        assertTrue(screens[0], screens[0].contains("\"Library fine\"") && screens[0].contains("\"En proceso\"") && !screens[0].contains("Enrolment fee"))
        assertTrue(screens[1], screens[1].contains("/campuspack-payments/checkout/") && screens[1].contains("link [Pay]"))
        assertTrue(screens[2], screens[2].contains("No se ha podido completar el pago"))
        // Volver opens the payment page again; Pay reaches the approved address: the success once, with the user's name.
        assertEquals(screens[4], 1, Regex("#layoutSuccess").findAll(screens[4]).count())
        assertTrue(screens[4], screens[4].contains("\"Alice Martin Hale\"") && !screens[4].contains("#layoutError"))
        val debt = server.userRecord("alice")["debts"].asJsonArray.map { it.asJsonObject }.first { it["reference"].asString == "R-2026-031" }
        assertEquals("paid", debt["status"].asString)
        // Back in the list, fetched again: the payment is in the history, paid.
        assertTrue(screens[5], !screens[5].contains("\"Library fine\""))
        assertTrue(screens[6], Regex("\"Library fine\"[^\n]*\n[^\n]*\n[^\n]*\"Pagado el [0-9-]+\"").containsMatchIn(screens[6]))
        // System back on the list goes through its key listener to Home.
        assertTrue(screens[7], screens[7].contains("#fragment_widgets_recyclerView"))
    }
}
