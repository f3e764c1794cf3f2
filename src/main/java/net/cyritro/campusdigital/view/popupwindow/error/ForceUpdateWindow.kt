/*
 * Forced-update version of the locked error popup, with an update image, texts and one button that
 * opens this app's store page. Nothing in this class sets canDismiss, so dismiss attempts keep
 * sending the user to the home screen. The button is the only way forward.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.cyritro.campusdigitaluiresources.view.cdbutton.CampusDigitalButtonListener
import net.cyritro.campusdigital.R

class ForceUpdateWindow(context: Context) : ForceActionErrorWindow(context) {

    override fun setViewData() {
        binding.forceActionWindowsMainImageView
            .setImageResource(R.drawable.ic_force_update)

        val context = contentView.context

        binding.forceActionWindowsErrorTitle.text =
            context.getString(R.string.fragment_error_check_update_title)

        binding.forceActionWindowsSubTitle.text =
            context.getString(R.string.fragment_error_check_update_body)

        binding.forceActionWindowsBtPrimary.configure(
            context.getString(R.string.fragment_error_check_update_button),
            null,
            object : CampusDigitalButtonListener {
                override fun onClick() {
                    toGooglePlay()
                }
            },
            false,
            false
        )
    }

    private fun toGooglePlay() {
        val context = contentView.context
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + context.packageName)
                )
            )
        } catch (ex: ActivityNotFoundException) {
            // Reached when no installed app handles the market scheme, so the same id is opened as
            // a web page by whatever handles https.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                )
            )
        }
    }
}
