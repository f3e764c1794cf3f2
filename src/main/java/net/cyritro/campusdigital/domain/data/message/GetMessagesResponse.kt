/*
 * Top-level messages reply: Gson pairs the shared result block with the data holding both message
 * lists.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigital.domain.data.ResultResponse

data class GetMessagesResponse (
        @SerializedName("result")
        var result: ResultResponse,

        @SerializedName("data")
        var data: GetMessagesDataResponse
)
