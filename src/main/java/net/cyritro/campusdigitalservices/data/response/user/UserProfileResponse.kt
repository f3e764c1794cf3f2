/*
 * Maps the "userProfile" JSON object used by both the fetch and update payloads.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

/**
 * The property interest reads the plural key "interests", and birthdate stays a raw string with no
 * date parsing here.
 */
data class UserProfileResponse(@SerializedName("interests") var interest: List<String>,
                          @SerializedName("nationality") var nationality: String,
                          @SerializedName("personalMail") var personalMail: String,
                          @SerializedName("birthdate")var birthdate: String
)
