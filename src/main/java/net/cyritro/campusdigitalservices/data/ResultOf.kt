/*
 * Success wraps a value, and Failure holds a possibly null Throwable.
 */
package net.cyritro.campusdigitalservices.data

sealed class ResultOf<out R> {

    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val error: Throwable?) : ResultOf<Nothing>()

}
