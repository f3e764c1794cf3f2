/*
 * Models one terms-of-service entry inside the profile payloads.
 */
package net.cyritro.campusdigitalservices.data.response.user

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so an entry may arrive with any of id, version, status or type missing.
 */
data class TermsOfServiceResponse(@SerializedName("id") var id: String?,
                             @SerializedName("version") var version: Int?,
                             @SerializedName("status") var status: Boolean?,
                             @SerializedName("type") var type: String?
)
