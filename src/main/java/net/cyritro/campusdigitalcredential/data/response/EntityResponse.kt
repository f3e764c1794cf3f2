/*
 * Gson-mapped entity identity with an id and a display name, both declared non-null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class EntityResponse(
    @SerializedName("entityId") val entityId: String,
    @SerializedName("name") val name: String,
)
