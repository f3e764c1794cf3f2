/*
 * Gson-mapped Serializable message record in which eventDate and view can be changed after parsing
 * and eventDate and buttonConfig may be null.
 */
package net.cyritro.campusdigital.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.cyritro.campusdigital.domain.data.message.ButtonConfig
import net.cyritro.campusdigital.domain.data.message.EventDate
import net.cyritro.campusdigital.domain.data.message.Notification

/**
 * messageLegalTermsType has no SerializedName annotation, so Gson matches it only against a JSON
 * key with the field's own name.
 */
data class MessageModel(
    @SerializedName(value = "notification") val notification: Notification,
    @SerializedName(value = "type") val type: String,
    @SerializedName(value = "eventDate") var eventDate: EventDate?,
    @SerializedName(value = "date") val date: String,
    @SerializedName(value = "view") var view: Boolean,
    @SerializedName(value = "id") val id: String,
    @SerializedName(value = "buttonConfig") val buttonConfig: ButtonConfig?,
    @SerializedName(value = "refreshUrl") val refreshUrl : Boolean,
    val messageLegalTermsType: MessageLegalTermsType
): Serializable
