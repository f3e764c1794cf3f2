/*
 * Success holds a value, while Failure, typed Nothing, fits any ResultOf<T>.
 */
package net.cyritro.campusdigital.hid.core

sealed class ResultOf<out T> {
    data class Failure(val requestFailure: RequestFailure) : ResultOf<Nothing>()
    data class Success<R>(val value: R) : ResultOf<R>()
}
