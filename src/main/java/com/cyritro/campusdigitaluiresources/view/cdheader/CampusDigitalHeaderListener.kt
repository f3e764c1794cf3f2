/*
 * These are the callbacks the header fires when its back or close icon is clicked.
 */
package com.cyritro.campusdigitaluiresources.view.cdheader

interface CampusDigitalHeaderListener {
    fun onClickBack()
    fun onClickClose()
}
