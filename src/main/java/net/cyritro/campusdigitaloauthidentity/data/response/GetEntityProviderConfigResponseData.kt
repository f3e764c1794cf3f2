/*
 * Gson model for that configuration payload: the entity's name plus its login configurations,
 * parsed as LoginConfigurationsResponse.
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class GetEntityProviderConfigResponseData(
    @SerializedName("entityName")
    val entityName: String,
    @SerializedName("loginConfigurations")
    val loginConfigurations: LoginConfigurationsResponse,
)
