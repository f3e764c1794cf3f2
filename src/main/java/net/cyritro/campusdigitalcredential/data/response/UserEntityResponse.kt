/*
 * Gson maps a user record's JSON into nullable fields, with nested image, course, extra data, role
 * and entity objects.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

/**
 * credentialId has no SerializedName, so Gson matches it by field name, and being var it can be
 * set after parsing.
 */
data class UserEntityResponse(
    @SerializedName("userId") val userId: String?,
    @SerializedName("creationDate") val creationDate: String?,
    @SerializedName("userImage") val userImage: UserImageResponse?,
    @SerializedName("courses") val courses: List<CourseResponse>?,
    @SerializedName("additionalEntityUserData") val additionalEntityUserData: List<AdditionalEntityUserDataResponse>?,
    @SerializedName("role") val role: RoleResponse?,
    @SerializedName("entity") val entity: CredentialEntityResponse?,
    var credentialId: String?
)
