/*
 * Describes a thank-you page's header, image, footer and button as Gson reads them from JSON, with
 * every field nullable.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class ThankYouPageResponse(
    @SerializedName("headerTitle")
    var headerTitle: String?,
    @SerializedName("headerText")
    var headerText: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("footerTitle")
    val footerTitle: String?,
    @SerializedName("footerText")
    val footerText: String?,
    @SerializedName("buttonConfig")
    val buttonConfig: ButtonThankYouConfigResponse?,
)
