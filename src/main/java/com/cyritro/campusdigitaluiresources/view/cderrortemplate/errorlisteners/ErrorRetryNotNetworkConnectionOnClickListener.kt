/*
 * Callback contract for a retry button shown when there is no network connection.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

interface ErrorRetryNotNetworkConnectionOnClickListener {
    fun retryNotNetworkConnectionButtonOnClick()
}
