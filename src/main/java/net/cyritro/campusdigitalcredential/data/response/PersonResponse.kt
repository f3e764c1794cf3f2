/*
 * Wraps the nested personName JSON object, exposed here as personNameResponse.
 */
package net.cyritro.campusdigitalcredential.data.response

import com.google.gson.annotations.SerializedName

data class PersonResponse(
    @SerializedName("personName") val personNameResponse: PersonNameResponse
)
