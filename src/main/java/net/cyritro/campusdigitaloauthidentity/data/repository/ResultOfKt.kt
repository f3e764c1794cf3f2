/*
 * Provides chainable success and failure callbacks for ResultOf and turns a failed Retrofit
 * response into a message and code. The error body is parsed as JSON, preferring a nested result
 * object over top-level fields. A body that is not JSON becomes the message. When the body is
 * missing or not JSON, the code comes from the raw HTTP status.
 */
package net.cyritro.campusdigitaloauthidentity.data.repository

import com.cyritro.campusdigitaluiresources.utils.DataError

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Returns the receiver unchanged, so onSuccess and onFailure calls can be chained.
 */
inline fun <T> ResultOf<T>.onSuccess(action: (T) -> Unit): ResultOf<T> {
    if (this is ResultOf.Success) {
        action(value)
    }
    return this
}

inline fun <T> ResultOf<T>.onFailure(action: (DataError) -> Unit): ResultOf<T> {
    if (this is ResultOf.Failure) {
        action(error)
    }
    return this
}

private const val MESSAGE = "message"
private const val RESULT = "result"
private const val ERROR_CODE = "code"
private const val DEFAULT_ERROR_CODE = -1
private const val DEFAULT_ERROR_MESSAGE = ""

/**
 * Extension function to format Response errors
 */
fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    var errorMessage = DEFAULT_ERROR_MESSAGE
    var errorCode = DEFAULT_ERROR_CODE
    val errorSerializedAsJSON = errorBody()?.charStream()?.readText()
    var getFromBody = true
    var jsonObject: JSONObject? = null
    if (errorSerializedAsJSON != null && errorSerializedAsJSON.isNotEmpty()) {
        try {
            jsonObject = JSONObject(errorSerializedAsJSON)
        } catch (e: JSONException) {
            // Body is not JSON: use its raw text as the message
            errorMessage = errorSerializedAsJSON
        }
    }

    // For example, {"result":{"message":"x","code":4}} yields (x, 4), and {"message":"y"} yields
    // (y, -1).
    if (jsonObject != null && jsonObject.toString() != null) {
        val resultObject = jsonObject.optJSONObject(RESULT)
        resultObject?.let {
            errorMessage = it.optString(MESSAGE, DEFAULT_ERROR_MESSAGE)
            errorCode = it.optInt(ERROR_CODE, DEFAULT_ERROR_CODE)
            getFromBody = false
        }
        if (getFromBody) {
            errorMessage = jsonObject.optString(MESSAGE, DEFAULT_ERROR_MESSAGE)
            errorCode = jsonObject.optInt(ERROR_CODE, DEFAULT_ERROR_CODE)
        }
    } else {
        // Text from a body that is not JSON is kept, while the code still comes from the raw HTTP
        // response.
        if (errorMessage == "") {
            errorMessage = this.raw().message
        }
        errorCode = this.raw().code
    }
    return RetrofitResponseError(errorMessage, errorCode)
}
