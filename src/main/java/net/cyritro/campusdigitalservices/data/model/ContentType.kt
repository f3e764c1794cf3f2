package net.cyritro.campusdigitalservices.data.model

/**
 * What a one-time URL is asked for; each type has its own endpoint.
 */
enum class ContentType {
    NOTIFICATION,
    BANNER,
    THANK_YOU_PAGE
}
