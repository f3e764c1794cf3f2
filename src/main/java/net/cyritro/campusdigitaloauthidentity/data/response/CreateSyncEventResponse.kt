/*
 * Gson model for a sync-event creation reply: a result object and data carrying the event ID.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class CreateSyncEventResponse(
    @SerializedName("result")
    val result: ResultResponse,
    @SerializedName("data")
    val data: CreateSyncEventResponseData
)
