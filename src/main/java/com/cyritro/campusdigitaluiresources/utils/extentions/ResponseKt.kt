/*
 * Turns an unsuccessful Retrofit response into a RetrofitResponseError by reading the error body
 * once. A JSON body supplies the message and code. A non-JSON body becomes the message, and the
 * HTTP status line fills in whatever the body did not.
 */
package com.cyritro.campusdigitaluiresources.utils.extentions

import kotlin.io.readText

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

private const val RESULT = "result"

private const val MESSAGE = "message"

private const val ERROR_CODE = "code"

private const val DEFAULT_ERROR_MESSAGE = ""

private const val DEFAULT_ERROR_CODE = -1

fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    var jsonObject: JSONObject? = null
    var errorMessage = ""
    var errorCode = DEFAULT_ERROR_CODE
    errorBody()?.charStream()?.readText()?.let {
        if (it.isNotEmpty()) {
            try {
                jsonObject = JSONObject(it)
            } catch (e: JSONException) {
                // A body that is not JSON is used as the error message itself
                errorMessage = it
            }
        }
    }

    if (jsonObject != null && jsonObject.toString() != null) {
        // A nested result object takes precedence over top-level keys. For example,
        // {"result":{"message":"x"}} yields message "x" and code -1, because the code key is
        // missing and falls back to the default.
        jsonObject?.optJSONObject(RESULT)?.also { result ->
            errorMessage = result.optString(MESSAGE, DEFAULT_ERROR_MESSAGE)
            errorCode = result.optInt(ERROR_CODE, DEFAULT_ERROR_CODE)
        } ?: run {
            errorMessage = jsonObject!!.optString(MESSAGE, DEFAULT_ERROR_MESSAGE)
            errorCode = jsonObject!!.optInt(ERROR_CODE, DEFAULT_ERROR_CODE)
        }
    } else {
        // Only a non-JSON body has already set the message here. Otherwise the HTTP reason phrase
        // is used, and in this branch the code always comes from the HTTP status.
        if (errorMessage == DEFAULT_ERROR_MESSAGE) {
            errorMessage = raw().message
        }
        errorCode = raw().code
    }

    return RetrofitResponseError(
        errorMessage,
        errorCode
    )
}
