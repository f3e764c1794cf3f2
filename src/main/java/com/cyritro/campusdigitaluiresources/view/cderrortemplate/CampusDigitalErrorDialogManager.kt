/*
 * A process-wide singleton that keeps one error window reference together with the key of the
 * error it shows and a flag that says whether it is showing. showFullScreen and showBelowToolBar
 * work out an anchor height and both go through showErrorDialog. That method creates and shows a
 * new window when none is showing. Otherwise it refreshes the window for the same key, or switches
 * its category when the category classes match. dismissErrorDialog closes the window only for a
 * matching key, forceDismissErrorDialog closes it for any key, and both reset the shared state
 * through dismissErrorDialogOperation.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.cyritro.campusdigitaluiresources.R
import com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners.ErrorCategory

object CampusDigitalErrorDialogManager {

    /**
     * Stays empty until one of the two register methods runs.
     */
    var sdksVersion: String = ""

    fun registerSdkVersionWithEachVersion(listVersionName: List<String>) {
        // For example, ["1.0", "2.3"] becomes "1.0 / 2.3".
        sdksVersion = listVersionName.joinToString(" / ")
    }

    fun registerSdkWithAllVersion(allSdkVersionName: String) {
        sdksVersion = allSdkVersionName
    }

    /**
     * "-1" is the key kept when no window is showing, and dismissErrorDialogOperation restores it.
     */
    private var lastErrorKey = "-1"
    private var isErrorWindowOnShow = false
    private var lasErrorWindow: CampusDigitalErrorWindow? = null

    fun dismissErrorDialog(errorKey: String): Boolean {

        // When a different key is showing, this returns false and leaves that window open.
        if (isErrorWindowOnShow && lastErrorKey == errorKey) {
            lasErrorWindow?.dismiss()

            dismissErrorDialogOperation()

            return true
        }
        return false
    }

    fun forceDismissErrorDialog() {
        if (isErrorWindowOnShow) {
            lasErrorWindow?.dismiss()

            dismissErrorDialogOperation()
        }
    }

    /**
     * Only clears the bookkeeping and never dismisses anything, so a window still on screen stays
     * there after this call.
     */
    fun dismissErrorDialogOperation() {
        lastErrorKey = "-1"
        isErrorWindowOnShow = false
        lasErrorWindow = null
    }

    fun showFullScreen(errorKey: String, context: Context, anchorView: View, errorCategory: ErrorCategory) {
        // FULL_SCREEN (0) is passed as the anchor height.
        showErrorDialog(errorKey, context, anchorView, errorCategory, FULL_SCREEN)
    }

    fun showBelowToolBar(errorKey: String, context: Context, anchorView: View, errorCategory: ErrorCategory) {
        val location = IntArray(2)
        anchorView.getLocationOnScreen(location)
        // Passes the anchor's bottom edge on screen, so a top at 120 px and a height of 56 px give
        // 176.
        showErrorDialog(errorKey, context, anchorView, errorCategory, location[1] + anchorView.height)
    }

    fun getBackgroundColor(context: Context): Int {
        return ContextCompat.getColor(context, R.color.campus_digital_error_template_behind_background_color)
    }

    private fun showErrorDialog(errorKey: String, context: Context, anchorView: View, errorCategory: ErrorCategory, anchorHeight: Int) {

        // When the key differs and the category class differs too, neither branch runs, and the
        // old window stays with its old key.
        if (isErrorWindowOnShow) {
            if (errorKey == lastErrorKey) {
                lasErrorWindow?.hideStatusInLoading()
            } else if (lasErrorWindow!!.errorCategory.javaClass == errorCategory.javaClass) {
                lasErrorWindow!!.changedErrorCategory(errorCategory)
                lastErrorKey = errorKey
            }

        } else {

            isErrorWindowOnShow = true
            lastErrorKey = errorKey

            lasErrorWindow = CampusDigitalErrorWindow(context, anchorHeight, errorCategory)
            lasErrorWindow?.showAsDropDown(anchorView, 0, 0)
        }
    }

    const val FULL_SCREEN = 0
}
