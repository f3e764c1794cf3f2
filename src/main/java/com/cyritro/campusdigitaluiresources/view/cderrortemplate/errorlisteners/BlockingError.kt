/*
 * Models errors that block the screen. Each variant takes its callback in the constructor and
 * wraps it once, at construction, in a button listener from the factory functions. Callers pick
 * the variant and later read its listener field to wire the matching button.
 */
package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

sealed class BlockingError(errorText: String? = null) : SubError(errorText) {

    class RetryOnceError(errorText: String?, retry: (needCloseSession: Boolean) -> Unit) : BlockingError(errorText) {
        val errorBlockRetryListener = createErrorBlockRetryOnceListener(retry)
        /**
         * Mutable flag that starts false; nothing in this class reads or changes it after
         * construction.
         */
        var isRetryYet: Boolean = false
    }

    class RetryError(errorText: String?, retry: () -> Unit): BlockingError(errorText){
        val errorBlockRetryListener = createErrorBlockRetryListener(retry)
    }

    class DataError(errorText: String? = null, closeSession: () -> Unit): BlockingError(errorText){
        val errorCloseSessionOnclickListener = createErrorCloseSessionOnclickListener(closeSession)
    }

    class SessionError(errorText: String, initSession: () -> Unit): BlockingError(errorText){
        val errorInitSessionButtonOnclickListener = createErrorInitSessionButtonOnclickListener(initSession)
    }
    class RetryNotNetworkConnectionError(errorText: String?, retry: () -> Unit): BlockingError(errorText){
        val errorRetryNotNetworkConnectionOnClickListener = createErrorRetryNotNetworkConnectionOnClickListener(retry)
    }

}
