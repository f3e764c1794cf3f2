package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

/**
 * Representa le informazioni necessarie per aprire una nuova richiesta al servizio di Customer
 * Engagement.
 * @property requestId ID della richiesta di assistenza
 * @property title Titolo della richiesta di assistenza
 * @property message Messaggio associato alla richiesta di assistenza
 */
data class CreateCustomerRequestBody(
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("message")
    val message: String
)
