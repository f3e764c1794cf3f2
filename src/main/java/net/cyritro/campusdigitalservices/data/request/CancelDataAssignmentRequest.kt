/*
 * Wraps a CancelDataAssignmentBody under the JSON key data for serialization.
 */
package net.cyritro.campusdigitalservices.data.request

import com.google.gson.annotations.SerializedName

data class CancelDataAssignmentRequest(
    @SerializedName("data")
    val request: CancelDataAssignmentBody
)
