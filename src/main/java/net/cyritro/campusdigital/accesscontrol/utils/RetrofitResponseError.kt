/*
 * Message and code taken from a failed response before they are mapped to a failure.
 */
package net.cyritro.campusdigital.accesscontrol.utils

internal data class RetrofitResponseError(
    val errorMessage: String,
    val errorCode: Int
)
