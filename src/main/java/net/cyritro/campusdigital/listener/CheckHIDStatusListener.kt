/*
 * Single-method callback contract for requesting an HID status check.
 */
package net.cyritro.campusdigital.listener

interface CheckHIDStatusListener {

    fun checkHIDStatus()
}
