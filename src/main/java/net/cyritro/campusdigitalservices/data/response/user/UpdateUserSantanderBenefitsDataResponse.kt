/*
 * Matches the fetch payload field for field, but is a separate type for the "data" block of the
 * update reply.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

data class UpdateUserSantanderBenefitsDataResponse(@SerializedName("userProfile")var userProfileResponse: UserProfileResponse,
                                           @SerializedName("termsOfService") var termsOfServiceResponse: List<TermsOfServiceResponse>?
)
