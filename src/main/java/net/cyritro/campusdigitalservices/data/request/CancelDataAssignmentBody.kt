package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

/**
 * The reason the user gives for cancelling the benefits.
 */
data class CancelDataAssignmentBody(
    @SerializedName("reasonOfLeaving")
    val reasonOfLeaving: String
)
