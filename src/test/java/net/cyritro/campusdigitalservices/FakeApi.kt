package net.cyritro.campusdigitalservices

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.IOException

/**
 * Test helper: a Retrofit whose every call is answered in process with [code] and [body] (or fails
 * with an IOException when [code] is 0); the requests are kept. Callbacks run on OkHttp's thread.
 */
class FakeApi(private val code: Int, private val body: String = "") {
    val requests = mutableListOf<Request>()

    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        requests += chain.request()
        if (code == 0) throw IOException("no route")
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
            .code(code).message("HTTP $code")
            .body(body.toResponseBody("application/json".toMediaType())).build()
    }.build()

    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("http://localhost/")
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .callbackExecutor { it.run() }
        .build()

    /** Waits until the calls, callbacks included, have finished. */
    fun awaitIdle() {
        while (client.dispatcher.runningCallsCount() > 0) Thread.sleep(10)
    }
}
