/*
 * Top-level advertisements reply: Gson reads "result" and nests the banner lists under "data".
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

/**
 * The fields are var, so the parsed reply can be changed after Gson fills it.
 */
data class GetAdvertisementsResponse(

        @SerializedName("result")
        var result: ResultResponse,

        @SerializedName("data")
        var data: GetAdvertisementsDataResponse
)
