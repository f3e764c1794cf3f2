/*
 * Builds update requests from the domain model. Empty nationality, mail or interest values are
 * sent as null, and the birthdate is never included.
 */
package net.cyritro.campusdigitalservices.data.model.user

import net.cyritro.campusdigitalservices.data.request.UpdateUserSantanderBenefitsRequest
import net.cyritro.campusdigitalservices.data.request.UserProfileRequest

/**
 * Passes the model's terms list through unchanged, alongside the mapped profile.
 */
fun UserSantanderBenefits.toUpdateUserSantanderBenefitsRequest(): UpdateUserSantanderBenefitsRequest {
    val userProfileRequest = UserProfileRequest(
        nationality = profile.nationality.ifEmpty { null },
        interest = profile.interest.ifEmpty { null }?.let { ArrayList(it) },
        personalMail = profile.personalMail.ifEmpty { null },
    )

    return UpdateUserSantanderBenefitsRequest(
        userProfile = userProfileRequest,
        termsOfService = this.termsOfService
    )
}

/**
 * Uses the same profile mapping as above, but always sets terms to null.
 */
fun UserSantanderBenefits.toUpdateUserSantanderBenefitsNoTermsRequest(): UpdateUserSantanderBenefitsRequest {
    val userProfileRequest = UserProfileRequest(
        nationality = profile.nationality.ifEmpty { null },
        interest = profile.interest.ifEmpty { null }?.let { ArrayList(it) },
        personalMail = profile.personalMail.ifEmpty { null },
    )

    return UpdateUserSantanderBenefitsRequest(
        userProfile = userProfileRequest,
        termsOfService = null
    )
}
