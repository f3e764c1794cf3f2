/*
 * Turns a failed Retrofit response into a RetrofitResponseError, then maps that error's code onto
 * a CampusDigitalCredentialFailure subtype. getResponseError must run first, since
 * toCampusDigitalCredentialError only reads the code and message it produced.
 */
package net.cyritro.campusdigitalcredential.utils

import kotlin.io.readText

import net.cyritro.campusdigitalcredential.model.CampusDigitalCredentialFailure

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

/**
 * Codes outside the six listed fall to Unknown, including the -1 used when a JSON body lacks a
 * status field.
 */
fun RetrofitResponseError.toCampusDigitalCredentialError(): CampusDigitalCredentialFailure =
    when (errorCode) {
        400 -> CampusDigitalCredentialFailure.InvalidRequest(errorCode, errorMessage)
        401 -> CampusDigitalCredentialFailure.TokenExpired(errorCode, errorMessage)
        403 -> CampusDigitalCredentialFailure.Forbidden(errorCode, errorMessage)
        404 -> CampusDigitalCredentialFailure.NotFound(errorCode, errorMessage)
        500 -> CampusDigitalCredentialFailure.InternalError(errorCode, errorMessage)
        502 -> CampusDigitalCredentialFailure.BadGateway(errorCode, errorMessage)
        else -> CampusDigitalCredentialFailure.Unknown(errorCode, errorMessage)
    }

fun <T> Response<T>.getResponseError(): RetrofitResponseError {
    val error: String
    val code: Int
    var jObjError: JSONObject? = null
    var errorMessage = ""

    // A missing or empty body leaves both jObjError and errorMessage unset, so the HTTP status
    // line supplies the message and code below.
    errorBody()?.let {
        val data = it.charStream().readText()

        if (data.isNotEmpty()) {
            try {
                jObjError = JSONObject(data)
            } catch (e: JSONException) {
                errorMessage = data
            }
        }
    }

    if (jObjError != null && jObjError.toString() != null) {
        // Here the code comes from the JSON status field, not the HTTP status, so a body like
        // {"message":"x"} gives message x with code -1.
        error = jObjError!!.optString(MESSAGE, "")
        code = jObjError!!.optInt(STATUS, -1)

    } else {
        error = if (errorMessage == "") {
            raw().message
        } else {
            errorMessage
        }
        code = raw().code
    }

    return RetrofitResponseError(error, code)
}
