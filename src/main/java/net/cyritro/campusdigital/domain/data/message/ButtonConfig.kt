/*
 * Gson-mapped, Serializable button of a message, holding its label, target URL and type string.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ButtonConfig (
    @SerializedName("label")
    val label: String,
    @SerializedName("targetUrl")
    var targetUrl: String,
    @SerializedName("type")
    val type: String
): Serializable {

    companion object {
        /**
         * These are the known type values; type itself is an unchecked String.
         */
        const val URL_TYPE_EXTERNAL = "external"
        const val URL_TYPE_INTERNAL = "internal"
    }
}
