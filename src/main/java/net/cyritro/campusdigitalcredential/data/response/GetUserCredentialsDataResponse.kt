/*
 * Gson-mapped user credential payload holding the person and the user's entity list, both
 * nullable.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class GetUserCredentialsDataResponse(
    @SerializedName("person") val person: PersonResponse?,
    @SerializedName("userEntities") val userEntities: List<UserEntityResponse>?,
)
