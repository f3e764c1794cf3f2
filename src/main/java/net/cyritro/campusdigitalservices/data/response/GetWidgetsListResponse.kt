/*
 * Gson reads a widget list reply into a result status and the widget entries.
 */
package net.cyritro.campusdigitalservices.data.response

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse
import net.cyritro.campusdigitalservices.data.WidgetsData

/**
 * Both fields are var and the list is an ArrayList, so code holding the reply can replace or edit
 * them.
 */
data class GetWidgetsListResponse(
        @SerializedName("result")
        var result: ResultResponse,

        @SerializedName("data")
        var data: ArrayList<WidgetsData>
)
