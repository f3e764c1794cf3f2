package net.cyritro.campusdigitalservices.viewmodel.utils

/**
 * What the user support screen shows while a request is sent.
 */
enum class ScreenState {
    Loading,
    Success,
    ServerError
}
