package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * State of a request that a screen observes; ERROR_NEED_LOGOUT when the session was rejected.
 */
enum class Status {
    LOADING,
    SUCCESS,
    ERROR,
    ERROR_NEED_LOGOUT
}
