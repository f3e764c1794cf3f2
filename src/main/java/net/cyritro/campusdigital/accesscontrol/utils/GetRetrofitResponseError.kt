/*
 * Turns a failed Retrofit response into a typed failure. The error body is read once and parsed as
 * JSON when possible. It is then reduced to a message and code, and the code picks the failure
 * case.
 */
package net.cyritro.campusdigital.accesscontrol.utils

import net.cyritro.campusdigital.accesscontrol.model.CampusDigitalAccessControlFailure
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Response

/**
 * Codes not listed here fall to Unknown, including -1 from a JSON body that has no status field.
 */
internal fun RetrofitResponseError.toCampusDigitalCredentialError(): CampusDigitalAccessControlFailure =
    when (this.errorCode) {
        400 -> CampusDigitalAccessControlFailure.InvalidRequest(this.errorCode, this.errorMessage)
        401 -> CampusDigitalAccessControlFailure.TokenExpired(this.errorCode, this.errorMessage)
        403 -> CampusDigitalAccessControlFailure.Forbidden(this.errorCode, this.errorMessage)
        404 -> CampusDigitalAccessControlFailure.NotFound(this.errorCode, this.errorMessage)
        500 -> CampusDigitalAccessControlFailure.InternalError(this.errorCode, this.errorMessage)
        502 -> CampusDigitalAccessControlFailure.BadGateway(this.errorCode, this.errorMessage)
        else -> CampusDigitalAccessControlFailure.Unknown(this.errorCode, this.errorMessage)
    }

internal fun <T : Any> Response<T>.getResponseError(): RetrofitResponseError {
    val bodyResponse: ResponseBody? = this.errorBody()
    var jsonObj: JSONObject? = null
    var jsonString = ""

    bodyResponse?.let {
        // A response body can be consumed only once, so the text is kept here for both parsing and
        // the fallback message.
        jsonString = it.charStream().readText()

        if (jsonString.isNotEmpty()) {
            // If parsing throws, jsonObj stays null and jsonString keeps the raw text for the
            // fallback branch below.
            try {
                jsonObj = JSONObject(jsonString)
                jsonString = ""
            } catch (e: Exception) {
            }
        }
    }

    // A JSON body {"message":"x","status":404} gives ("x", 404), where the code comes from the
    // JSON and not the HTTP status. A plain body "oops" on HTTP 502 gives ("oops", 502). An empty
    // body uses the HTTP reason phrase.
    val errorCode = if (jsonObj != null && jsonObj.toString() != null) {
        jsonObj!!.optString(MESSAGE, "") to jsonObj!!.optInt(STATUS, -1)
    } else {
        jsonString.ifEmpty { this.raw().message } to this.raw().code
    }

    return RetrofitResponseError(errorCode.first, errorCode.second)
}
