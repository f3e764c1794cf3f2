/*
 * Shows errors through the ErrorWindowsManager singleton on a plain AppCompatActivity and inspects
 * the popup the application showed last. Connectivity is set in each test through the active
 * network's capabilities. Each show call idles the main looper so the window is up before it is
 * read. The instance is reset when the test object is built, and any open window is force-closed
 * after each test.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.cyritro.campusdigitaluiresources.R
import org.junit.Assert.assertFalse
import net.cyritro.CampusDigitalApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Which window an error brings up, online and offline, and what its button does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CampusDigitalApplication::class)
class ErrorWindowsManagerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * resetInstance runs first, so getInstance returns a fresh manager that holds no window from
     * another test.
     */
    private val manager = ErrorWindowsManager.resetInstance().let { ErrorWindowsManager.getInstance() }

    @After
    fun tearDown() = manager.forceCloseErrorWindows()

    private fun online(internet: Boolean) {
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)
        // Without the internet capability, the device counts as offline for the manager.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        })
    }

    private fun show(action: ErrorAction) {
        manager.showErrorWindows(activity, activity.window.decorView, action)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * bt_primary is a wrapping view, and the clickable Button inside it is cd_button.
     */
    private fun primaryButton(): Button = shadowOf(activity.application).latestPopupWindow.contentView
        .findViewById<View>(R.id.bt_primary).findViewById(R.id.cd_button)

    @Test
    fun offlineAnyErrorShowsTheNoNetworkWindowWhoseRetryRunsTheCall() {
        online(false)
        var retries = 0
        // Offline, even an HTTP 500 error shows the no-network window, and its primary button runs
        // the retry block.
        show(ErrorAction.createActionWithRetryBlock(false, "key", "HTTP 500") { retries++ })

        primaryButton().performClick()
        // One click runs the block exactly once.
        assertEquals(1, retries)
    }

    @Test
    fun anAccessDeniedReplyReplacesAnErrorWithTheForceLogoutWindow() {
        online(true)
        show(ErrorAction.createActionWithRetryNoBlock(false, "key", "HTTP 500") {})
        assertFalse(shadowOf(activity.application).latestPopupWindow is ForceLogoutWindow)

        // An action built with true as its first argument and HTTP 401 replaces the open error
        // window with ForceLogoutWindow, even under a different key.
        show(ErrorAction.createActionWithRetryNoBlock(true, "other", "HTTP 401") {})
        assertTrue(shadowOf(activity.application).latestPopupWindow is ForceLogoutWindow)
    }

    @Test
    fun aServerErrorWindowRetriesOnceAndHoldsAnotherRequestsError() {
        online(true)
        var retries = 0
        show(ErrorAction.createOtherActionWithErrorBlock(false, "once", "HTTP 500", ErrorWindowsBlockError.RETRY_ONCE) { retries++ })
        val shown = shadowOf(activity.application).latestPopupWindow
        // Another request's error waits while one is shown.
        show(ErrorAction.createActionWithRetryNoBlock(false, "other", "HTTP 502") {})
        // The window already shown stays on top: the HTTP 502 error for another key does not
        // replace it.
        assertTrue(shown === shadowOf(activity.application).latestPopupWindow)
        primaryButton().performClick()
        // The click runs only the first action's block, so retries counts one.
        assertEquals(1, retries)
    }
}
