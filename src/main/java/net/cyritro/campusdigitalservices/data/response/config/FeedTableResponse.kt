/*
 * Groups a header, a footer and a list of checkboxes, each filled by Gson from the matching JSON
 * key.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class FeedTableResponse(
    @SerializedName("header")
    val header: HeaderResponse,
    @SerializedName("footer")
    val footer : FooterResponse,
    @SerializedName("checkbox")
    val checkbox: List<CheckboxResponse>
)
