/*
 * Wraps an operation's outcome as either a success value or a DataError failure.
 */
package net.cyritro.campusdigitalcredential.model

import net.cyritro.campusdigitalcredential.data.error.DataError

sealed class ResultOf<out T> {
    data class Success<out R>(val value: R): ResultOf<R>()
    data class Failure(val error: DataError): ResultOf<Nothing>()
}
