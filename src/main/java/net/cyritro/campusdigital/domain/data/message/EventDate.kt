package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Event of a message: start and end (the end may be absent), whether it lasts all day, and where.
 */
data class EventDate(
    @SerializedName("dateStart")
    val dateStart: String,
    @SerializedName("dateEnd")
    val dateEnd: String?,
    @SerializedName("allDay")
    val allDay: Boolean?,
    @SerializedName("location")
    val location: String?
) : Serializable
