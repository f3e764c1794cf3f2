package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Title and text of a message.
 */
data class Notification(
    @SerializedName("title")
    val title: String,
    @SerializedName("body")
    val body: String
) : Serializable
