/*
 * Message and code extracted from a failed Retrofit response's error.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository

data class RetrofitResponseError(
    val errorMessage: String,
    val errorCode: Int,
)
