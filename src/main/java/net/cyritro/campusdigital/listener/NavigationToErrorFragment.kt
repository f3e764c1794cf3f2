package net.cyritro.campusdigital.listener

import net.cyritro.campusdigital.view.popupwindow.error.ErrorAction

/**
 * Screens that show error windows and dismiss them by classSimpleName.
 */
interface NavigationToErrorFragment {
    //Shows the error window
    fun showErrorWindow(reIntentRequest: ErrorAction)

    //Dismiss the error window of the specific classSimpleName requested
    fun dismissErrorWindows(classSimpleName: String)
}
