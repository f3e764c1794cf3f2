/*
 * Callback contract for a button that starts a new session after an error.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

interface ErrorInitSessionButtonOnclickListener {
    fun initSessionButtonOnClick()
}
