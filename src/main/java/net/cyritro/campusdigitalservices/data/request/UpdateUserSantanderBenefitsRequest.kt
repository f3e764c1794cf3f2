/*
 * Request body pairing a user profile with a nullable list of terms of service, serialized under
 * userProfile and termsOfService.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.model.user.TermsOfService

data class UpdateUserSantanderBenefitsRequest(
    @SerializedName("userProfile")
    var userProfile: UserProfileRequest,
    @SerializedName("termsOfService")
    var termsOfService: ArrayList<TermsOfService>?
)
