/*
 * Holds the message and numeric code taken from a failed Retrofit response.
 */
package net.cyritro.campusdigitalcredential.utils

data class RetrofitResponseError(val errorMessage: String, val errorCode: Int)
