package net.cyritro.campusdigitalservices.domain.error

/**
 * The two errors of the user's benefits data (read and save), as the terms and service listeners
 * receive them.
 */
sealed class UserError(val statusCode: Int, message: String) : Throwable(message), ShowServiceError
