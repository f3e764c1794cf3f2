/*
 * Models access-control failures as a serializable sealed hierarchy in which each case carries a
 * status code and a message.
 */
package net.cyritro.campusdigital.accesscontrol.model

import java.io.Serializable

/**
 * message is var, so it can be overwritten after construction.
 */
sealed class CampusDigitalAccessControlFailure(val statusCode: Int, var message: String) : Serializable {
    class InvalidRequest(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class TokenExpired(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class Forbidden(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class NotFound(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class InternalError(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class BadGateway(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    class Unknown(statusCode: Int, message: String) : CampusDigitalAccessControlFailure(statusCode, message)
    /**
     * ApiError and NoConnection carry no server status and use -1. NoConnection is one shared
     * object, while each ApiError is a new instance, so match ApiError by type.
     */
    class ApiError() : CampusDigitalAccessControlFailure(-1, "")
    object NoConnection : CampusDigitalAccessControlFailure(-1, "")
}
