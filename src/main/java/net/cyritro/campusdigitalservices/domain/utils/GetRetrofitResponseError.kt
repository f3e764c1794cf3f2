/*
 * Turns an unsuccessful Retrofit response into a RetrofitResponseError, taking the message and
 * status from a JSON error body, or else from the raw body text or the HTTP status line.
 */
package net.cyritro.campusdigitalservices.domain.utils

import kotlin.io.readText

import net.cyritro.campusdigitalservices.domain.error.RetrofitResponseError

import org.json.JSONObject

import retrofit2.Response

/**
 * Extension function (object) to transform Retrofit Response error observed as retrofit2.Response<T> to RetrofitResponseError object
 *
 * @return RetrofitResponseError
 *
 */
fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    var errorJson: JSONObject? = null
    var errorMsg: String = ""

    // A body that does not parse as JSON is kept as plain text; an empty or absent body leaves
    // both defaults as they are.
    errorBody()?.charStream()?.readText()?.let {
        if (it.isNotEmpty()) {
            try {
                errorJson = JSONObject(it)
            } catch (e: Exception) {
                errorMsg = it
            }
        }
    }
    val errorMessage: String
    val errorCode: Int
    if (errorJson != null && errorJson.toString() != null) {
        // Missing JSON fields give an empty message and status -1 instead of the HTTP code.
        errorMessage = errorJson!!.optString("message", "")
        errorCode = errorJson!!.optInt("status", -1)
    } else {
        // The HTTP reason phrase is used only when no body text was read.
        errorMessage = if (errorMsg == "") this.raw().message else errorMsg
        errorCode = this.raw().code
    }

    return RetrofitResponseError(
        errorMessage,
        errorCode
    )
}
