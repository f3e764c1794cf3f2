/*
 * Dispatch helpers that run a lambda only when the receiver is the matching subtype and do nothing
 * otherwise. The category handlers return the receiver so they chain, for example
 * category.HandleBlockingError { }.HandleNonBlockingError { }, where at most one lambda runs. Each
 * per-variant handler matches at most one variant.
 */
@file:JvmName("ErrorCategoryKt")

package com.cyritro.campusdigitaluiresources.view.cderrortemplate.errorlisteners

inline fun ErrorCategory.HandleBlockingError(action: (error: BlockingError) -> Unit): ErrorCategory {
    // subError is a var typed SubError and may have been reassigned, so it is checked again, and
    // the explicit cast is required because Kotlin cannot smart-cast a mutable property.
    if (this is ErrorCategory.CategoryBlockingError && subError is BlockingError)
        action(subError as BlockingError)
    return this
}

inline fun ErrorCategory.HandleNonBlockingError(action: (error: NonBlockingError) -> Unit): ErrorCategory {
    if (this is ErrorCategory.CategoryNonBlockingError && subError is NonBlockingError)
        action(subError as NonBlockingError)
    return this
}

inline fun BlockingError.handleDataError(action: (error: BlockingError.DataError) -> Unit) {
    if (this is BlockingError.DataError)
        action(this)
}

inline fun BlockingError.handleRetryOnceError(action: (error: BlockingError.RetryOnceError) -> Unit) {
    if (this is BlockingError.RetryOnceError)
        action(this)
}

inline fun NonBlockingError.handleNoBlockingError(action: (error: NonBlockingError.NoBlockingError) -> Unit) {
    if (this is NonBlockingError.NoBlockingError)
        action(this)
}

inline fun BlockingError.handleSessionError(action: (error: BlockingError.SessionError) -> Unit) {
    if (this is BlockingError.SessionError)
        action(this)
}

inline fun BlockingError.handleRetryError(action: (error: BlockingError.RetryError) -> Unit) {
    if (this is BlockingError.RetryError)
        action(this)
}

inline fun BlockingError.handleErrorRetryNotNetworkConnection(action: (error: BlockingError.RetryNotNetworkConnectionError) -> Unit) {
    if (this is BlockingError.RetryNotNetworkConnectionError)
        action(this)
}
