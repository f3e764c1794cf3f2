/*
 * Shared string keys for JSON error fields, request headers and the bearer prefix used across the
 * package.
 */
package net.cyritro.campusdigital.accesscontrol.utils

const val EVENT_ID: String = "eventId"
const val MESSAGE: String = "message"
const val STATUS: String = "status"
const val DATE: String = "Date"
const val FORCE_KEY: String = "forceKey"
const val APIKEY: String = "apikey"

const val AUTHORIZATION: String = "Authorization"
const val BEARER: String = "Bearer "
