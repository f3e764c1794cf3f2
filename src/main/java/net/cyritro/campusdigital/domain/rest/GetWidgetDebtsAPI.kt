/*
 * Declares the Retrofit request for widget debts, with the token sent as the Authorization header.
 */
package net.cyritro.campusdigital.domain.rest

import net.cyritro.campusdigital.domain.data.widgets.debts.GetWidgetDebtsResponse

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header

interface GetWidgetDebtsAPI {

    /**
     * The relative path resolves against the base URL.
     */
    @GET("campuspack-wallet-services/api/widgets/debts")
    fun getWidgetDebts(@Header("Authorization") token: String): Call<GetWidgetDebtsResponse>
}
