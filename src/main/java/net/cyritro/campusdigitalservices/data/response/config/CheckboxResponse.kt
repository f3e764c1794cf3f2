/*
 * Maps one JSON checkbox entry through Gson: its id, type, description text and whether the
 * checkbox is required.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class CheckboxResponse(
    @SerializedName("required")
    val required: Boolean,
    @SerializedName("description")
    val description : String,
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
)
