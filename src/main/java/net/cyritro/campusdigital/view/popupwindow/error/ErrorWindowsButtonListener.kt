/*
 * Callback that receives the context when the error window's retry or close button is clicked.
 */
package net.cyritro.campusdigital.view.popupwindow.error

import android.content.Context

interface ErrorWindowsButtonListener {
    fun onButtonClick(
        context: Context,
    )
}
