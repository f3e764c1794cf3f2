/*
 * Gson-mapped course with a name and a type string, either of which may be null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class CourseResponse(
    @SerializedName("name") val name: String?,
    @SerializedName("type") val type: String?,
)
