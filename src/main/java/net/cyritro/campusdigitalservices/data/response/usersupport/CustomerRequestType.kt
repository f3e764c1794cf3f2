package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

/**
 * Oggetto contenente le informazioni relative ad un tipo di richiesta relativa al servizio di
 * Support Request.
 * @property requestId ID della richiesta
 * @property requestName Nome della richiesta
 * @property requestHelper Informazioni da mostrare all'utente riguardo alla richiesta, formato html
 * @property requestDescription Descrizione della richiesta da fornire al servizio Customer
 */
class CustomerRequestType(
    @SerializedName("requestId")
    val requestId: String,
    @SerializedName("requestName")
    val requestName: String,
    @SerializedName("requestHelper")
    val requestHelper: String,
    @SerializedName("requestDescription")
    val requestDescription: String
)
