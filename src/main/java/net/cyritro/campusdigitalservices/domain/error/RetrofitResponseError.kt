package net.cyritro.campusdigitalservices.domain.error

/**
 * Message and code read from an unsuccessful response; errorCode is -1 when a JSON error body has
 * no status field.
 */
data class RetrofitResponseError(val errorMessage: String, val errorCode: Int)
