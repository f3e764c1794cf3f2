package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

import net.cyritro.campusdigitalservices.data.ResultResponse

/**
 * Modello dell'oggetto che viene restituito in risposta alla richiesta dei gruppi di richieste
 * di assistenza.
 * @property result Campo necessario per validare la request
 * @property data Lista di gruppi di richieste di assistenza.
 */
data class CustomerRequestTypeGroupResponse(
    @SerializedName("result")
    var result: ResultResponse,
    @SerializedName("data")
    var data: List<CustomerRequestTypeGroup>
)
