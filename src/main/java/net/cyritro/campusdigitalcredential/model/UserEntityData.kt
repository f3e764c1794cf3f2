/*
 * One credential record linking a user to a credential entity, with role, courses, photo and extra
 * entity data.
 */
package net.cyritro.campusdigitalcredential.model

data class UserEntityData(
    val credentialId: String,
    val userId: String,
    val creationDate: String,
    val userImage: UserImage,
    val courses: List<Course>,
    val additionalEntityUserData: List<AdditionalEntityUserData>,
    val role: Role,
    val entity: CredentialEntity
)
