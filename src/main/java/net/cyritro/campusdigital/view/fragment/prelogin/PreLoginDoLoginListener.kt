/*
 * Single-callback contract that a host implements to start the login flow.
 */
package net.cyritro.campusdigital.view.fragment.prelogin

interface PreLoginDoLoginListener {
    fun doLogin()
}
