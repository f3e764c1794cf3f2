package net.cyritro.campusdigital.accesscontrol.data.response

import com.google.gson.annotations.SerializedName

/**
 * One key of GetSaltoKeysDataResponse; name is the provider it belongs to.
 */
data class SaltoKeyResponse(@SerializedName("name") var name: String, @SerializedName("value") var value: String)
