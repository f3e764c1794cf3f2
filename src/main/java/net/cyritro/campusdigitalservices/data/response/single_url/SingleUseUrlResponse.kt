/*
 * Gson maps a reply into this pair: the common result block and a SingleUseUrl payload under
 * "data".
 */
package net.cyritro.campusdigitalservices.data.response.single_url

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

data class SingleUseUrlResponse(@SerializedName("result") var result: ResultResponse,
                           @SerializedName("data") var data: SingleUseUrl
)
