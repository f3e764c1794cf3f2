/*
 * Describes an error by a numeric code, an optional reason and an optional description, and
 * renders it as a JSON string with code, description and detail fields. When no description is
 * set, the text comes from a localized string resource for codes 0, 1 and 7; any other code,
 * including ERROR_CODE_NO_EDIT_ALLOW_BY_UNI, maps to null.
 */
package net.cyritro.campusdigitalservices.data.model

import android.content.Context

import java.util.HashMap

import net.cyritro.campusdigitalservices.R

import org.json.JSONObject

class CustomError(code: Int) {
    var code: Int = code
    var reason: String? = null
    /**
     * Set only by the three-argument constructor; when present, it replaces the code-based text in
     * jsonString.
     */
    private var description: String? = null

    constructor(code: Int, reason: String?) : this(code) {
        this.reason = reason
    }

    constructor(code: Int, description: String?, reason: String?) : this(code) {
        this.reason = reason
        this.description = description
    }

    /**
     * Detail is added only when reason is non-null, and description falls back to the text mapped
     * from code.
     */
    fun jsonString(context: Context): String {
        val json = JSONObject(HashMap<String, Any?>().apply {
            put(ERROR_JSON_FIELD_CODE, code)
            put(ERROR_JSON_FIELD_DESCRIPTION, description ?: getDescriptionForErrorCode(context, code))
            if (reason != null) {
                put(ERROR_JSON_FIELD_DETAIL, reason!!)
            }
        })

        return json.toString()
    }

    /**
     * Ignores the stored reason field and returns the mapped text for code. For example, code 1
     * gives the connection-failure string and code 6 gives null.
     */
    fun getReason(context: Context): String? {
        return getDescriptionForErrorCode(context, code)
    }

    private fun getDescriptionForErrorCode(context: Context, errorCode: Int): String? {
        return when (errorCode) {
            ERROR_CODE_COMMON_SERVER_ERROR -> context.getString(R.string.campus_services_error_dialog_default)
            ERROR_CODE_CONNECTION_FAILURE -> context.getString(R.string.campus_services_error_dialog_conexion)
            ERROR_FORMAT_EMAIL_INCORRECT -> context.getString(R.string.campus_services_error_dialog_format_email_incorrect)
            else -> null
        }
    }

    companion object {
        @JvmField
        val ERROR_JSON_FIELD_CODE = "code"
        @JvmField
        val ERROR_JSON_FIELD_DESCRIPTION = "description"
        @JvmField
        val ERROR_JSON_FIELD_DETAIL = "detail"

        const val ERROR_CODE_COMMON_SERVER_ERROR = 0
        const val ERROR_CODE_CONNECTION_FAILURE = 1
        const val ERROR_CODE_NO_EDIT_ALLOW_BY_UNI = 6
        const val ERROR_FORMAT_EMAIL_INCORRECT = 7
    }
}
