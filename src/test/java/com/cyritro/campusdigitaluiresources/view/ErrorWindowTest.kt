/*
 * Shows full-screen errors through the error dialog manager in Robolectric and inspects the popup
 * window that results. A blocking retry error must show its title, its error text and a single
 * retry button whose click runs the retry lambda once and shows the progress bar. A non-blocking
 * error must show a secondary button and report false for a primary click and true for a secondary
 * one. Each test ends by force-dismissing the dialog so the next test starts with none showing.
 */
package com.cyritro.campusdigitaluiresources.view

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.CampusDigitalErrorDialogManager
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.BlockingError
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.NonBlockingError
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorWindowTest {

    /**
     * JUnit makes a new instance per test, so each test gets a freshly started activity.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @After
    fun tearDown() = CampusDigitalErrorDialogManager.forceDismissErrorDialog()

    private fun show(key: String, category: ErrorCategory): View {
        CampusDigitalErrorDialogManager.showFullScreen(key, activity, activity.window.decorView, category)
        // Runs the work queued on the main looper so the popup is showing before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Reads the latest popup from the shadow application, so the error window has to be a
        // PopupWindow.
        return shadowOf(activity.application).latestPopupWindow.contentView
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The clickable Button is the cd_button nested inside the bt_primary wrapper.
     */
    private fun View.primaryButton(): Button = findViewById<View>(R.id.bt_primary).findViewById(R.id.cd_button)

    @Test
    fun blockingRetryErrorShowsItsTextsAndTheButtonRetries() {
        var retries = 0
        val window = show("retry", ErrorCategory.CategoryBlockingError(BlockingError.RetryError("HTTP 500") { retries++ }))

        assertEquals(activity.getString(R.string.error_template_part_top_error_block_before_retry_title), window.text(R.id.tv_part_top_error_title))
        assertEquals("HTTP 500", window.text(R.id.cd_error_template_tv_error_name))
        assertEquals(activity.getString(R.string.error_template_button_primary_error_block_retry_text), window.primaryButton().text.toString())
        // A blocking retry error offers no secondary button.
        assertEquals(View.GONE, window.findViewById<View>(R.id.bt_secondary).visibility)

        window.primaryButton().performClick()
        assertEquals(1, retries)
        // The click puts the window in its loading state.
        assertEquals(View.VISIBLE, window.findViewById<View>(R.id.error_template_loading_progressBar).visibility)
    }

    @Test
    fun nonBlockingErrorTellsThePrimaryFromTheSecondaryButton() {
        val clicks = mutableListOf<Boolean>()
        // The listener appends each Boolean it receives, so the list records the clicks in order.
        val window = show("not-blocking", ErrorCategory.CategoryNonBlockingError(NonBlockingError.NoBlockingError(null) { clicks += it }))

        val secondary = window.findViewById<View>(R.id.bt_secondary)
        assertEquals(View.VISIBLE, secondary.visibility)
        assertEquals(activity.getString(R.string.error_template_button_secondary_text),
            secondary.findViewById<Button>(R.id.cd_button).text.toString())

        window.primaryButton().performClick()
        secondary.findViewById<Button>(R.id.cd_button).performClick()
        assertEquals(listOf(false, true), clicks)
        assertTrue(shadowOf(activity.application).latestPopupWindow.isFocusable)
    }
}
