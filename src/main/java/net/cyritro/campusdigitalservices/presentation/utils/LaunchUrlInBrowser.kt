package net.cyritro.campusdigitalservices.presentation.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a URL in the browser. A new task, as the context may be the application's.
 */
object LaunchUrlInBrowser {
    fun launch(url: String, context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
