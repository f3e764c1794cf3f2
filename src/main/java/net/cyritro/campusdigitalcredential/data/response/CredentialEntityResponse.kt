/*
 * Gson-mapped reference to an entity by its id alone; the id may be null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class CredentialEntityResponse(
    @SerializedName("entityId") val entityId: String?,
)
