/*
 * Builds the Retrofit APIService for the analytics API. An OkHttp client with resource-configured
 * timeouts, a header interceptor and certificate pinning is wrapped in Retrofit with Gson
 * conversion.
 */
package net.cyritro.campusdigitalanalytics.core

import android.content.Context
import android.net.Uri
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigitalanalytics.CampusDigitalAnalyticsAPI
import net.cyritro.campusdigitalanalytics.R
import net.cyritro.campusdigitalanalytics.core.api.APIService
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.ACCEPT
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.API_KEY
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.APPLICATION_JSON
import net.cyritro.campusdigitalanalytics.core.api.APIService.Companion.CONTENT_TYPE
import net.cyritro.campusdigitalanalytics.core.api.certificatePinner.AddCertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiServiceUtil {

	/**
	 * This value is passed to ApiSettings.gatewayUrl, and that call's result is the base URL
	 * actually used, both by Retrofit and as the pinned host.
	 */
	private const val BASE_URL = "https://api-gateway.example/"

	/**
	 * A new service on every call: timeouts come from the integer resources (seconds), the host is
	 * pinned to the bundled certificate, and the api key, once set, goes in its header.
	 */
	fun getApiServiceInstance(context: Context): APIService {
		val baseUrl = ApiSettings.gatewayUrl(BASE_URL)
		val resources = context.resources
		// Uri.parse(baseUrl).host!! throws if the gateway URL has no host, so such a URL fails
		// while the service is being built rather than on the first request.
		val client = OkHttpClient.Builder()
			.callTimeout(resources.getInteger(R.integer.callTimeout).toLong(), TimeUnit.SECONDS)
			.connectTimeout(resources.getInteger(R.integer.connectionTimeout).toLong(), TimeUnit.SECONDS)
			.readTimeout(resources.getInteger(R.integer.readTimeout).toLong(), TimeUnit.SECONDS)
			.writeTimeout(resources.getInteger(R.integer.writeTimeout).toLong(), TimeUnit.SECONDS)
			.addInterceptor { chain ->
				val request = chain.request().newBuilder()
					.header(CONTENT_TYPE, APPLICATION_JSON)
					.header(ACCEPT, APPLICATION_JSON)
				// apiKey is read on each request, not when the client is built, so a key set after
				// this call still reaches later requests; while it is null the header is left off.
				CampusDigitalAnalyticsAPI.apiKey?.let { request.header(API_KEY, it) }
				chain.proceed(request.build())
			}
			.certificatePinner(AddCertificatePinner(Uri.parse(baseUrl).host!!).certificatePinner(context))
			.build()
		// Retrofit rejects a base URL whose path does not end in '/', so the gateway URL must keep
		// the trailing slash that BASE_URL has.
		return Retrofit.Builder()
			.baseUrl(baseUrl)
			.addConverterFactory(GsonConverterFactory.create())
			.client(client)
			.build()
			.create(APIService::class.java)
	}
}
