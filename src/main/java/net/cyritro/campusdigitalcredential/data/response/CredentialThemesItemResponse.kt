/*
 * Gson-mapped theme entry for one entity that combines the entity's colours, logos and an optional
 * background. The isDefault flag marks the default entry in the list that
 * GetCredentialConfigurationResponse carries, and the background and brand-logo flag are nullable.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class CredentialThemesItemResponse(
    @SerializedName("isDefault") val isDefault: Boolean,
    @SerializedName("entity") val entity: EntityResponse,
    @SerializedName("colors") val colors: ColorsResponse,
    @SerializedName("logos") val logos: LogosResponse,
    @SerializedName("credentialBackground") val credentialBackground: CredentialBackgroundResponse?,
    @SerializedName("santanderBrandLogo") val santanderBrandLogo: Boolean?,
)
