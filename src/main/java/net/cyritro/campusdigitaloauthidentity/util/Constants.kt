/*
 * Shared header names, fallback error bodies and -1 default codes, plus toBearerToken, which
 * prefixes a token so that "abc" becomes "Bearer abc".
 */
package net.cyritro.campusdigitaloauthidentity.util

const val AUTHORIZATION = "Authorization"

const val APIKEY = "apikey"

const val ENTITY_ID = "entityId"

const val EVENT_ID = "eventId"

const val BODY_EMPTY_ERROR = ""

const val BODY_TIME_OUT = "Timeout"

const val BODY_IS_NULL = "Body is null"

const val BODY_UNKNOWN = "Unknown error"

const val DEFAULT_STATUS_CODE = -1

const val DEFAULT_ERROR_CODE = -1

const val BEARER = "Bearer "

fun String.toBearerToken(): String {
    return "$BEARER$this"
}
