/*
 * Data block of the messages reply; Gson maps each list from a JSON key named unlike its property.
 */
package net.cyritro.campusdigital.domain.data.message

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class GetMessagesDataResponse (
    @SerializedName("entityNotifications")
    val entityMessages: ArrayList<Message>,

    @SerializedName("santanderNotifications")
    val santanderMessages: ArrayList<Message>
)
