/*
 * Holds the services configuration payload: nested SantanderAdvantagesResponse and ThemeResponse
 * objects plus entityName and entityId strings, each filled by Gson from its JSON key.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName

data class GetServicesConfigurationDataResponse(
  @SerializedName("santanderAdvantages")
  val santanderAdvantages: SantanderAdvantagesResponse,

  @SerializedName("theme")
  val theme: ThemeResponse,

  @SerializedName("entityName")
  val entityName: String,

  @SerializedName("entityId")
  val entityId: String,
)
