/*
 * A repository result is either a Success carrying a value or a Failure carrying a DataError.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository

import com.cyritro.campusdigitaluiresources.utils.DataError

/**
 * Classes for Repositories Results
 */
sealed class ResultOf<out T> {
    data class Success<out R>(val value: R) : ResultOf<R>()
    data class Failure(val error: DataError) : ResultOf<Nothing>()
}
