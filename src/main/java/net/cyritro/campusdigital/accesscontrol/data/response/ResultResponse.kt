/*
 * Status block embedded in replies such as GetSaltoKeysResponse; Gson maps its result and message
 * strings.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

data class ResultResponse(@SerializedName("result") val result: String,
                          @SerializedName("message") val message: String)
