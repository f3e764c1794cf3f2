/*
 * Debts widget payload: the details to show and a nullable label.
 */
package net.cyritro.campusdigital.domain.data.widgets.debts

import com.google.gson.annotations.SerializedName

data class DataResponse(
    @SerializedName("details")
    val details: DetailsResponse,
    @SerializedName("label")
    val label: LabelResponse?
)
