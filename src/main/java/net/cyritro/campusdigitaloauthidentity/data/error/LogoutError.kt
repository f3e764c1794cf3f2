/*
 * Sealed base for logout failures, carrying DataError's code and body; RevokeTokenError extends
 * it.
 */
package net.cyritro.campusdigitaloauthidentity.data.error

import com.cyritro.campusdigitaluiresources.utils.DataError

sealed class LogoutError(errorCode: Int, body: String) : DataError(errorCode, body)
