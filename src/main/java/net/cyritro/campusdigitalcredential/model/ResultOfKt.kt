/*
 * Chainable callbacks that run only when a ResultOf matches their case.
 */
package net.cyritro.campusdigitalcredential.model

import net.cyritro.campusdigitalcredential.data.error.DataError

inline fun <T> ResultOf<T>.onSuccess(action: (T) -> Unit): ResultOf<T> {
    if (this is ResultOf.Success) {
        action(value)
    }
    // Returning this unchanged lets onFailure follow onSuccess in one chain.
    return this
}

inline fun <T> ResultOf<T>.onFailure(action: (DataError) -> Unit): ResultOf<T> {
    if (this is ResultOf.Failure) {
        action(error)
    }
    return this
}
