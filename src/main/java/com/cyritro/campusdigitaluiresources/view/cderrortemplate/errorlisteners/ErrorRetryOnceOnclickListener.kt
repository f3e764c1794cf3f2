/*
 * Retry callback whose flag tells the handler whether to close the session.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

interface ErrorRetryOnceOnclickListener {
    fun retryButtonOnClick(needCloseSession: Boolean)
}
