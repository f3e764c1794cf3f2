/*
 * Holds a result string and a message, which Gson reads from the keys "result" and "message".
 */
package net.cyritro.campusdigitaloauthidentity.data.response

import com.google.gson.annotations.SerializedName

data class ResultResponse(
  @SerializedName("result")
  val result: String,

  @SerializedName("message")
  val message: String
)
