/*
 * Callback for tab selection, given a tab name; the base message tab leaves it empty.
 */
package net.cyritro.campusdigital.view.fragment.message.tabs

interface MessagesTabListener {
    fun onTabSelected(name: String)
}
