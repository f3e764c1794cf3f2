/*
 * Models the top-level reply to fetching a user's benefits data: Gson reads the common result
 * block and nests the profile-and-terms payload under "data".
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetUserSantanderBenefitsResponse(@SerializedName("result") var result: ResultResponse,
                                       @SerializedName("data") var data: GetUserSantanderBenefitsDataResponse
)
