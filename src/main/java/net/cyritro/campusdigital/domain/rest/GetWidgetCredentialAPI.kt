/*
 * Declares the Retrofit request for the widget credential, with the token as the Authorization
 * header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.credential.GetWidgetCredentialResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetCredentialAPI {
    /**
     * The relative path is appended to the base URL's path.
     */
    @GET("campuspack-users/v3/api/widgets/credential")
    fun getWidgetCredential(@Header("Authorization") token: String): Call<GetWidgetCredentialResponse>
}
