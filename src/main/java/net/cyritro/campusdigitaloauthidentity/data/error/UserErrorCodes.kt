/*
 * Integer error codes as compile-time constants: a run from 13001 to 13008 and a separate pair,
 * 10131 and 10132. These codes are distinct from the -1 default used by the error classes.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

object UserErrorCodes {

    const val FEDERATION_MAIL_NOT_EXISTS = 13001

    const val API_DATA_NOT_VALID = 13002
    const val API_SERVER_ERROR = 13003
    const val API_SERVER_ERROR_2 = 13004
    const val REFRESH_TOKEN_ERROR = 13005
    const val SERVER_ERROR = 13006
    const val API_USER_NOT_FOUND = 13007
    const val API_USER_NOT_CONTENT = 13008

    const val DATA_NOT_VALID = 10131
    const val TIMEOUT = 10132
}
