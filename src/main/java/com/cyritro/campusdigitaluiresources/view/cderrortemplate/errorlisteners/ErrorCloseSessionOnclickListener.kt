/*
 * Callback contract for a button that closes the session after an error.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

interface ErrorCloseSessionOnclickListener {
    fun closeSessionButtonOnClick()
}
