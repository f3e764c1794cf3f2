/*
 * Gson model for the data part holding the created event's ID.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class CreateSyncEventResponseData(
    @SerializedName("eventId")
    val eventId: String
)
