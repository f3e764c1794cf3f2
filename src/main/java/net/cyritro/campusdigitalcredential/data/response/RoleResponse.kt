/*
 * Gson maps the JSON key name into a nullable role name.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class RoleResponse(
    @SerializedName("name") val name: String?
)
