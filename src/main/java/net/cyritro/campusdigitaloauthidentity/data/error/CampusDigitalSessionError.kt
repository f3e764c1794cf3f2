/*
 * Parent of the session errors, which the Cyritro token and entity token error families extend.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

sealed class CampusDigitalSessionError protected constructor(statusCode: Int, body: String): LoginError(statusCode, body){
    /**
     * Catch-all that the session safe cast builds for any foreign error, keeping its code and
     * body.
     */
    class Unknown(statusCode: Int, body: String) : CampusDigitalSessionError(statusCode, body)
}
