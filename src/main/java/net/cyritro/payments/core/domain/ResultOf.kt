/*
 * Outcome of one server call: a mapped value or a RequestFailure.
 */
package net.cyritro.payments.core.domain

sealed class ResultOf<out T> {
    data class Failure(val requestFailure: RequestFailure) : ResultOf<Nothing>()
    data class Success<R>(val value: R) : ResultOf<R>()
}
