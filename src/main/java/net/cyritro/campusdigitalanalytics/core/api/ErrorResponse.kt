/*
 * Moshi-parsed error body that pairs a numeric status with a message text.
 */
package net.cyritro.campusdigitalanalytics.core.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ErrorResponse(
    @Json(name = "status") var status: Int,
    @Json(name = "message") var message: String
)
