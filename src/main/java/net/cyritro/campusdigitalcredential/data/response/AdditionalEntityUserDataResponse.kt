/*
 * Gson-mapped label and value for one extra user field, plus its value type; any of them may be
 * null.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class AdditionalEntityUserDataResponse(
    @SerializedName("label") val label: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("valueType") val valueType: String?,
)
