/*
 * Callback run when the button on a message tab's error panel is tapped.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

interface MessageOnErrorButtonClickListener {
    fun onButtonClicked()
}
