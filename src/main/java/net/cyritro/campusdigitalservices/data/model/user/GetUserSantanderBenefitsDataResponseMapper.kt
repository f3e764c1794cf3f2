/*
 * Converts a possibly null get-data response into UserSantanderBenefits. Any missing profile field
 * or terms list becomes an empty string or empty list, so a null response gives an empty profile
 * with no terms.
 */
package net.cyritro.campusdigitalservices.data.model.user

import net.cyritro.campusdigitalservices.data.response.user.GetUserSantanderBenefitsDataResponse

fun GetUserSantanderBenefitsDataResponse?.toDomain(): UserSantanderBenefits {
    val userProfile = UserSantanderBenefitsProfile(
        interest = this?.userProfileResponse?.interest ?: emptyList(),
        nationality = this?.userProfileResponse?.nationality.orEmpty(),
        personalMail = this?.userProfileResponse?.personalMail.orEmpty(),
        birthdate = this?.userProfileResponse?.birthdate.orEmpty()
    )
    // Copied into an ArrayList because UserSantanderBenefits stores its terms as ArrayList, while
    // map returns a plain List.
    val termsOfService = ArrayList<TermsOfService>(
        this?.termsOfServiceResponse?.map {
            TermsOfService(
                id = it.id,
                version = it.version,
                status = it.status,
                type = it.type
            )
        } ?: emptyList()
    )

    return UserSantanderBenefits(
        termsOfService = termsOfService,
        profile = userProfile
    )
}
