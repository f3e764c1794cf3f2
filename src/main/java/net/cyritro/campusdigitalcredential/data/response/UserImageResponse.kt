/*
 * Gson maps the JSON key url into a nullable image address.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class UserImageResponse(
    @SerializedName("url") val url: String?
)
