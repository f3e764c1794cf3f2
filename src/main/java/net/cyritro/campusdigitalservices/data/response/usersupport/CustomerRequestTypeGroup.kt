package net.cyritro.campusdigitalservices.data.response.usersupport

import com.google.gson.annotations.SerializedName

/**
 * Parent element per i customerRequestTypes.
 * @property category Indica a quale categoria appartiene il gruppo di richieste
 * @property groupName Il nome del gruppo di richieste. Utilizzato per mostrarlo all'utente
 * @property groupId Rappresenta il gruppo di richieste
 * @property customerRequestTypes Lista di richieste presenti nel gruppo.
 */
class CustomerRequestTypeGroup(
    @SerializedName("category")
    val category: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("groupId")
    val groupId: String?,
    @SerializedName("requests")
    val customerRequestTypes: List<CustomerRequestType>
)
