/*
 * Credential details that Gson reads from JSON: given name, surnames, photo and tuition number as
 * strings, plus two boolean flags.
 */
package net.cyritro.campusdigital.domain.data.widgets.credential

import com.google.gson.annotations.SerializedName

data class WidgetsCredential(
    @SerializedName("givenName")
    val givenName : String,
    @SerializedName("surnames")
    val surnames : String,
    @SerializedName("photo")
    val photo : String,
    @SerializedName("tuitionNumber")
    val tuitionNumber: String,
    @SerializedName("accessControl")
    val accessControl: Boolean,
    @SerializedName("santanderBrandLogo")
    val santanderBrandLogo: Boolean
)
