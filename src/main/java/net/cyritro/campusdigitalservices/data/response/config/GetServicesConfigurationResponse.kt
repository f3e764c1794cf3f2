/*
 * Pairs a ResultResponse with the configuration data payload; unlike the other classes here, both
 * fields are var and can be reassigned after parsing.
 */
package net.cyritro.campusdigitalservices.data.response.config

import com.google.gson.annotations.SerializedName
import net.cyritro.campusdigitalservices.data.ResultResponse

data class GetServicesConfigurationResponse(
  @SerializedName("result")
  var result: ResultResponse,

  @SerializedName("data")
  var data: GetServicesConfigurationDataResponse,

  )
