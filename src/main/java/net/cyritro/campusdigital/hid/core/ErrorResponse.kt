/*
 * Status code and message read from a failed request's JSON error body.
 */
package net.cyritro.campusdigital.hid.core

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ErrorResponse(
    @Json(name = "status")
    var status: Int,
    @Json(name = "message")
    var message: String
)
