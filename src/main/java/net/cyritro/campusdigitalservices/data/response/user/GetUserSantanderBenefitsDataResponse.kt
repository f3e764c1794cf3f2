/*
 * Holds the payload found under "data" in the reply to fetching a user's benefits data.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

/**
 * termsOfServiceResponse is nullable, so callers must handle a missing terms list.
 */
data class GetUserSantanderBenefitsDataResponse(@SerializedName("userProfile")var userProfileResponse: UserProfileResponse,
                                           @SerializedName("termsOfService") var termsOfServiceResponse: List<TermsOfServiceResponse>?
)
