/*
 * One notification entry mapped by Gson; open for subclassing and Serializable.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

open class Message (
        @SerializedName("notification")
        val notification: Notification,

        @SerializedName("type")
        val type: String,

        @SerializedName("eventDate")
        val eventDate: EventDate?,

        @SerializedName("date")
        val date: String,

        @SerializedName("view")
        val view: Boolean,

        @SerializedName("id")
        val id: String,

        @SerializedName("buttonConfig")
        val buttonConfig: ButtonConfig?,

        @SerializedName("contentEmitter")
        val contentEmitter: String,

        @SerializedName("refreshUrl")
        val refreshUrl: Boolean?
): Serializable
