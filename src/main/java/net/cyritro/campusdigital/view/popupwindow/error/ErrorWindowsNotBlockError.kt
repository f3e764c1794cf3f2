/*
 * The single non-blocking error type, which is also the manager's idle default.
 */
package net.cyritro.campusdigital.view.popupwindow.error

enum class ErrorWindowsNotBlockError : ErrorWindowsErrorType {
    RETRY,
}
