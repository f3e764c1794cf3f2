/*
 * Adapts plain lambdas into the single-method listener interfaces that the error classes hold.
 * Each function returns an anonymous object whose one method forwards to the captured lambda, so
 * the lambda runs on every click, not just the first. The JvmName annotation fixes the Java class
 * name that these top-level functions compile into.
 */
@file:JvmName("ErrorButtonOnclickListenerFactoryKt")

package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

fun createErrorInitSessionButtonOnclickListener(initSession: () -> Unit): ErrorInitSessionButtonOnclickListener =
    object  : ErrorInitSessionButtonOnclickListener {
    override fun initSessionButtonOnClick() {
        initSession()
    }
}

fun createErrorBlockRetryOnceListener(retry: (needCloseSession: Boolean) -> Unit): ErrorRetryOnceOnclickListener =
    object : ErrorRetryOnceOnclickListener {
    // The flag is passed through unchanged, and the lambda decides what true means.
    override fun retryButtonOnClick(needCloseSession: Boolean) {
        retry(needCloseSession)
    }
}

fun createErrorBlockRetryListener(retry: () -> Unit): ErrorRetryOnclickListener =
    object  : ErrorRetryOnclickListener {
    override fun retryButtonOnClick() {
        retry()
    }
}
fun createErrorCloseSessionOnclickListener(closeSession: () -> Unit): ErrorCloseSessionOnclickListener =
    object  : ErrorCloseSessionOnclickListener {
    override fun closeSessionButtonOnClick() {
       closeSession()
    }
}
fun createErrorRetryNotNetworkConnectionOnClickListener(retry: () -> Unit): ErrorRetryNotNetworkConnectionOnClickListener =
    object  : ErrorRetryNotNetworkConnectionOnClickListener {
    override fun retryNotNetworkConnectionButtonOnClick() {
       retry()
    }
}
