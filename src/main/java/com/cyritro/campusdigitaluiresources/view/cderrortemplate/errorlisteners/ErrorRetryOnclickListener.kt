/*
 * Callback contract for a plain retry button that takes no arguments.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

interface ErrorRetryOnclickListener {
    fun retryButtonOnClick()
}
