/*
 * Top-level debts reply that pairs the debts payload with the shared result object, both matched
 * by JSON key.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigital.domain.data.ResultResponse

data class GetWidgetDebtsResponse (
    @SerializedName("data")
    val data: DataResponse,
    @SerializedName("result")
    val result: ResultResponse,
        )
