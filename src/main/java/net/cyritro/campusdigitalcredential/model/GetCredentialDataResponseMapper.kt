/*
 * Converts the user credentials response into UserCredentials, replacing every missing string with
 * an empty one. It then derives either a full Credential for display or a lightweight
 * CredentialCard from each UserEntityData, and a private helper matches value types from strings.
 */
package net.cyritro.campusdigitalcredential.model

import net.cyritro.campusdigitalcredential.data.response.GetUserCredentialsResponse
import net.cyritro.campusdigitalcredential.presentation.model.CredentialCard

/**
 * Reads data without a null check, so only the nested fields may be absent. A null entity list
 * gives no entities. An unknown or missing valueType, including differently cased text such as
 * "Text", falls back to LINK.
 */
fun GetUserCredentialsResponse.toUserCredentials(): UserCredentials {
    // Mapear los datos de persona
    val person = Person(
        PersonName(
            fullName = this.data.person?.personNameResponse?.fullName ?: "",
            ),
    )

    // Mapear las credenciales de usuario
    val userCredentials = this.data.userEntities?.map { entity ->
        UserEntityData(
            credentialId = entity.credentialId ?: "",
            userId = entity.userId ?: "",
            creationDate = entity.creationDate ?: "",
            userImage = UserImage(
                url = entity.userImage?.url ?: ""
            ),
            courses = entity.courses?.map { course ->
                Course(
                    name = course.name ?: "",
                    type = course.type ?: ""
                )
            } ?: emptyList(),
            additionalEntityUserData = entity.additionalEntityUserData?.map { data ->
                AdditionalEntityUserData(
                    label = data.label ?: "",
                    value = data.value ?: "",
                    valueType = mapToAdditionalUserDataValueTypeEnum(data.valueType ?: "")
                )
            } ?: emptyList(),
            role = Role(name = entity.role?.name ?: ""),
            entity = CredentialEntity(entityId = entity.entity?.entityId ?: "")
        )
    } ?: emptyList()

    // Retornar el modelo mapeado
    return UserCredentials(
        person = person,
        userEntities = userCredentials
    )
}

// convertir el string a un AdditionalUserDataValueTypeEnum
private fun mapToAdditionalUserDataValueTypeEnum(type: String) = when (type) {
    "link" -> AdditionalUserDataValueTypeEnum.LINK
    "text" -> AdditionalUserDataValueTypeEnum.TEXT
    "image" -> AdditionalUserDataValueTypeEnum.IMAGE
    else -> AdditionalUserDataValueTypeEnum.LINK
}


/**
 * The caller supplies the display name, since UserEntityData holds no person name.
 */
fun UserEntityData.toCredential(userName : String): Credential {
    val extraCardInfo = this.additionalEntityUserData.map { entity ->
        ExtraCardInfo(
            label = entity.label,
            value = entity.value,
            valueType = entity.valueType
        )
    }
    // Career comes from the first course only and is empty when there are none. The card number is
    // taken from userId, not credentialId.
    val cardInfo = CardInfo(
        career = this.courses.firstOrNull()?.name ?: "",
        credentialCard = this.userId,
        entityRole = this.role.name,
        name = userName,
        photo = this.userImage.url
    )
    val entityId = this.entity.entityId
    // The full course list is passed along as well as the first course used for the career.
    val actualCourses = this.courses
    return Credential(
        extraCardInfo,
        cardInfo,
        entityId,
        actualCourses
    )
}

/**
 * Keeps only the credential id, entity id and role name.
 */
fun UserEntityData.toCredentialCard(): CredentialCard{
    return CredentialCard(
        credentialId = credentialId,
        entityId = entity.entityId,
        role = role.name
    )
}
