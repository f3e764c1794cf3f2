/*
 * Gson-mapped theme colour set holding only the primary colour, as a raw string.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class ColorsResponse(
    @SerializedName("primary") val primary: String,
)
