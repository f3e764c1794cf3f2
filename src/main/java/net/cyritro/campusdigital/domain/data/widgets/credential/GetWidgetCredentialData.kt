/*
 * Maps the credential payload's details and its label, which is nullable.
 */
package net.cyritro.campusdigital.domain.data.widgets.credential

import com.google.gson.annotations.SerializedName

data class GetWidgetCredentialData(
    @SerializedName("details")
    var details : WidgetsCredential,
    @SerializedName("label")
    val label: Label?
)
