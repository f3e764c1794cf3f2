/*
 * Top-level Salto keys reply: a result status under "result" and the key list under "data".
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

data class GetSaltoKeysResponse(@SerializedName("result") var result: ResultResponse, @SerializedName("data") var data: GetSaltoKeysDataResponse)
