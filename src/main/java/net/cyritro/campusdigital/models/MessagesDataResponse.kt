/*
 * Gson-mapped response holding two mutable message lists, each read from its own JSON key.
 */
package net.cyritro.campusdigital.models

import com.google.gson.annotations.SerializedName

data class MessagesDataResponse(
    @SerializedName(value = "entityNotifications") var entityMessages: ArrayList<MessageModel>,
    @SerializedName(value = "santanderNotifications") var santanderMessages: ArrayList<MessageModel>
)
