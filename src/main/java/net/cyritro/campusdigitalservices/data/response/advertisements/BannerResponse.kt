/*
 * One advertisement banner as Gson reads it from JSON: identifiers, image, display position, link
 * and content source.
 */
package net.cyritro.campusdigitalservices.data.response.advertisements

import com.google.gson.annotations.SerializedName

/**
 * urlType and refreshUrl are nullable, so a missing key leaves null rather than a default.
 * "position" must be an integer in the JSON or parsing fails.
 */
data class BannerResponse(

        @SerializedName("id")
        var id: String,

        @SerializedName("name")
        var name: String,

        @SerializedName("image")
        var image: String,

        @SerializedName("position")
        var position: Int,

        @SerializedName("url")
        var url: String,

        @SerializedName("urlType")
        var urlType: String?,

        @SerializedName("contentEmitter")
        var contentEmitter: String,

        @SerializedName("refreshUrl")
        var refreshUrl: Boolean?
)
