/*
 * Kinds of blocking error, usable wherever an ErrorWindowsErrorType is accepted.
 */
package net.cyritro.campusdigital.view.popupwindow.error

enum class ErrorWindowsBlockError : ErrorWindowsErrorType {
    DATA_ERROR,
    SESSION_ERROR,
    RETRY_ONCE,
    RETRY_BLOCK,
    CUSTOM,
    LOGOUT_WITH_SESSION_EXPIRED,
    FORCE_UPDATE
}
