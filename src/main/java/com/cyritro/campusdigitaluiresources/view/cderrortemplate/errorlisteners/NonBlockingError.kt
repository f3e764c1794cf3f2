/*
 * Models errors that leave the screen usable. Its single variant reuses the retry-once listener
 * factory, which passes a session-closing flag to the retry lambda.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

sealed class NonBlockingError(errorText: String? = null) : SubError(errorText) {

    class NoBlockingError(errorText: String? = null, retry: (needCloseSession: Boolean) -> Unit) : NonBlockingError(errorText) {
        val errorNotBlockRetryListener = createErrorBlockRetryOnceListener(retry)
    }
}
