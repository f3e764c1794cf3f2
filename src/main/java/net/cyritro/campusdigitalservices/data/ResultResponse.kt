package net.cyritro.campusdigitalservices.data

import com.google.gson.annotations.SerializedName

/**
 * The "result" block that every response of the services API carries beside its data.
 */
data class ResultResponse(
    @SerializedName("result")
    val result: String,
    @SerializedName("message")
    val message: String
)
