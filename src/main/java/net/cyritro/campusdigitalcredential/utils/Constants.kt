/*
 * Shared string keys; MESSAGE and STATUS name the JSON error-body fields read by getResponseError.
 */
package net.cyritro.campusdigitalcredential.utils

const val AUTHORIZATION = "Authorization"
const val BEARER = "Bearer "
const val APIKEY = "apikey"
const val ENTITY_ID = "entityId"
const val EVENT_ID = "eventId"
const val MESSAGE = "message"
const val STATUS = "status"
