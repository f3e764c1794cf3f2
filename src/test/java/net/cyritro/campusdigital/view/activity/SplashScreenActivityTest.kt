/*
 * Launches SplashScreenActivity under CampusDigitalApplication against a local CampusServer, whose
 * data has its minimum version rewritten for each test, then waits for a navigation target or a
 * popup. startServer must run first in every test. It installs the keystore and server trust,
 * points both API base URLs at the server through system properties, clears the cached Retrofit
 * client so the new URL takes effect, and resets the error-window singleton. Requests are answered
 * on other threads, so waitFor pumps the main looper in short slices until the expected state
 * appears or 20 seconds pass.
 */
package net.cyritro.campusdigital.view.activity

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient
import java.nio.file.Files
import java.nio.file.Path
import net.cyritro.CampusDigitalApplication
import net.cyritro.campusdigital.R
import net.cyritro.campusdigital.view.popupwindow.error.ErrorWindowsManager
import net.cyritro.campusdigital.view.popupwindow.error.ForceUpdateWindow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubs.keystore.AndroidKeyStoreStandIn
import stubs.server.CampusServer
import stubs.server.ServerTrust

/** The launcher against the stand-in server, with the real Application. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CampusDigitalApplication::class)
class SplashScreenActivityTest {
    /**
     * Set by startServer and stopped in the After step, which therefore relies on every test
     * calling startServer.
     */
    private lateinit var server: CampusServer

    private fun startServer(minimumVersion: String) {
        AndroidKeyStoreStandIn.install()
        ServerTrust.install()
        // The regex replaces only the minimum key's quoted value: with 5.0.0 the app passes the
        // check, and with 9.0.0 it is blocked.
        val data = Files.readString(Path.of(CampusServer.DEFAULT_DATA))
            .replace(Regex("\"minimum\": \"[^\"]*\""), "\"minimum\": \"$minimumVersion\"")
        val file = Files.createTempFile("campus", ".json").also { Files.writeString(it, data) }
        // The server reads the rewritten temporary copy, which leaves the default data file
        // unchanged.
        server = CampusServer(0, file)
        // Retrofit rejects a base URL whose path does not end in a slash, hence the one appended
        // here.
        System.setProperty(ApiSettings.GATEWAY, server.baseUrl() + "/")
        System.setProperty(ApiSettings.MANAGER, server.baseUrl() + "/")
        forgetClient()
        // The error-window manager is a singleton, so any window state from an earlier test is
        // dropped here.
        ErrorWindowsManager.resetInstance()
        val app = ApplicationProvider.getApplicationContext<CampusDigitalApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The device is online: its active network offers internet access.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
    }

    /** The shared Retrofit client keeps the base URL it was first built with: none before and after. */
    private fun forgetClient() =
        CampusDigitialRetrofitClient::class.java.getDeclaredField("retrofit").apply { isAccessible = true }.set(null, null)

    @After
    fun stop() {
        server.stop()
        forgetClient()
        System.clearProperty(ApiSettings.GATEWAY)
        System.clearProperty(ApiSettings.MANAGER)
    }

    /** Runs the main looper until [done] holds, while the app's requests are answered on other threads. */
    private fun waitFor(done: () -> Boolean) {
        // The 20 second deadline bounds the wait; on timeout the loop simply ends, and the
        // assertion that follows reports the state actually reached.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            // Each pass runs main-looper work due within the next 100 ms, then sleeps 20 ms so
            // server threads can post their responses.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun firstLaunchChecksTheVersionAndShowsThePreLoginScreen() {
        startServer("5.0.0")
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.splash_activity_nav_host) as NavHostFragment
        waitFor { host.navController.currentDestination?.id == R.id.preLoginFirstFragment }

        assertEquals(R.id.preLoginFirstFragment, host.navController.currentDestination?.id)
        // The version-check request must have reached the server, which shows the pre-login screen
        // follows a completed check.
        assertTrue(server.requests().any { it.contains("/app/version/check") })
    }

    @Test
    fun aVersionUnderTheMinimumBlocksWithTheUpdateWindow() {
        startServer("9.0.0")
        // The window gains focus once shown, as on a device: a window asked for before that comes then.
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().windowFocusChanged(true).get()
        // latestPopupWindow is the last popup the application showed, and the wait ends once that
        // is a ForceUpdateWindow.
        waitFor { shadowOf(activity.application).latestPopupWindow is ForceUpdateWindow }

        assertTrue(shadowOf(activity.application).latestPopupWindow.isShowing)
        // No OAuth configuration request was made, so with a version below the minimum, startup
        // stops at the version check.
        assertTrue(server.requests().none { it.contains("/config/oauth") })
    }
}
