/*
 * Models the top-level reply to updating a user's benefits data, pairing the common result block
 * with the updated profile and terms payload.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

data class UpdateUserSantanderBenefitsResponse(@SerializedName("result") var result: ResultResponse,
                                          @SerializedName("data") var data: UpdateUserSantanderBenefitsDataResponse
)
