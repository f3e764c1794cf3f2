/*
 * Gson fills fullName from the JSON key of the same name, which may be null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class PersonNameResponse(
    @SerializedName("fullName") val fullName: String?
)
