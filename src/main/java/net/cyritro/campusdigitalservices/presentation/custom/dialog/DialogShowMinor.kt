/*
 * Shows a platform AlertDialog for an under-age error. The title is a bold, black, 18sp TextView
 * set as a custom title, and the message and single positive button text come from string
 * resources. Clicking the button runs positiveButtonClicker, which does nothing by default, and
 * the AlertDialog then closes itself as it does for its standard buttons.
 */
package net.cyritro.campusdigitalservices.presentation.custom.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import net.cyritro.campusdigitalservices.R

object DialogShowMinor {
    fun showMinorError(context: Context, positiveButtonClicker: () -> Unit = {}) {
        // setup title as a textView in order to customize it
        val titleView = TextView(context)
        titleView.setText(R.string.campus_services_error_under_age_title)
        // The padding is in raw pixels, so its size on screen changes with display density.
        titleView.setPadding(50, 30, 30, 20)
        titleView.setTypeface(null, Typeface.BOLD)
        titleView.setTextColor(Color.BLACK)
        // The textSize property sets the size in sp.
        titleView.textSize = 18f

        // builder
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.campus_services_error_under_age_text))
        builder.setPositiveButton(context.getString(R.string.campus_services_error_under_age_button)) { _, _ ->
            positiveButtonClicker()
        }
        builder.setCustomTitle(titleView)
        builder.show()

    }
}
