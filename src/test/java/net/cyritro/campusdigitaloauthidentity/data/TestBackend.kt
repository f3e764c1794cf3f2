/*
 * Builds Retrofit clients for tests whose interceptor passes each request to a lambda and returns
 * its Response without calling the chain. It also offers helpers to build a JSON reply for a
 * request and to read a form-encoded request body back into a map.
 */
package net.cyritro.campusdigitaloauthidentity.data

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Retrofit whose calls are answered in process by [answer], so no request leaves the test. */
fun retrofitAnswering(answer: (Request) -> Response): Retrofit = Retrofit.Builder()
    .baseUrl("https://campus.test/")
    .client(OkHttpClient.Builder().addInterceptor { answer(it.request()) }.build())
    .addConverterFactory(GsonConverterFactory.create())
    .build()

/**
 * The status doubles as code and reason, for example message "HTTP 400"; some sources copy this
 * reason into their error body.
 */
fun Request.reply(status: Int, json: String): Response = Response.Builder()
    .request(this).protocol(Protocol.HTTP_1_1).code(status).message("HTTP $status")
    .body(json.toResponseBody("application/json".toMediaType()))
    .build()

/**
 * Splits on "&" and on the first "=" without URL-decoding, so "a=b%20c&flag" gives a to "b%20c"
 * and flag to "flag". A repeated key keeps its last value, and a request without a body throws.
 */
fun Request.form(): Map<String, String> = Buffer().also { body!!.writeTo(it) }.readUtf8()
    .split("&").associate { it.substringBefore("=") to it.substringAfter("=") }
