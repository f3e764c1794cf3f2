/*
 * Gson fills the single value from the reply's "default" JSON field.
 */
package net.cyritro.campusdigital.domain.data.widgets.hid

import com.google.gson.annotations.SerializedName

data class IconHidResponse(
    @SerializedName("default") val default: String
)
