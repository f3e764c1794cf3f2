/*
 * Holds the message and code taken from a failed HTTP response.
 */
package com.cyritro.campusdigitaluiresources.utils.extentions

data class RetrofitResponseError(
    val errorMessage: String,
    val errorCode: Int
)
