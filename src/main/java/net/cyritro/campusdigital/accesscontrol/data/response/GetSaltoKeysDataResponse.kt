/*
 * Gson wrapper that maps the JSON "keys" array to a list of SaltoKeyResponse.
 */
package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

data class GetSaltoKeysDataResponse(@SerializedName("keys") var keys: List<SaltoKeyResponse>)
