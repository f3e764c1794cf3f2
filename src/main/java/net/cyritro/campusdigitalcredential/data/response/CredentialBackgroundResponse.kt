/*
 * Gson-mapped credential background holding an image URL and a content colour string, both
 * declared non-null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class CredentialBackgroundResponse(
    @SerializedName("backgroundUrl") val backgroundUrl: String,
    @SerializedName("contentCredentialColor") val contentCredentialColor: String,
)
