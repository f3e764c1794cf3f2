/*
 * Wraps an outcome as either a value or a GenericDataError.
 */
package net.cyritro.campusdigital.accesscontrol.model

import net.cyritro.campusdigital.accesscontrol.data.error.GenericDataError

sealed class ResultOf<out R> {
    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val error: GenericDataError) : ResultOf<Nothing>()
}

/**
 * Runs action only on Success and returns the same result, so calls chain with onFailure.
 */
inline fun <T : Any> ResultOf<T>.onSuccess(action: (T) -> Unit): ResultOf<T> {
    if (this is ResultOf.Success) action(value)
    return this
}

inline fun <T : Any> ResultOf<T>.onFailure(action: (GenericDataError) -> Unit): ResultOf<T> {
    if (this is ResultOf.Failure) action(error)
    return this
}
