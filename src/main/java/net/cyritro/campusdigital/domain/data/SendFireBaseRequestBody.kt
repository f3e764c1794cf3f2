/*
 * Builds the JSON request body that sends the push token to the server.
 */
package net.cyritro.campusdigital.domain.data

import com.google.gson.JsonObject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

object SendFireBaseRequestBody {
    private const val TOKEN = "token"

    /**
     * The push token as a JSON object: {"token": "..."}.
     */
    fun createRequestBody(fireBaseToken: String): RequestBody {
        val json = JsonObject().apply { addProperty(TOKEN, fireBaseToken) }
        // Serializing through JsonObject escapes quotes in the token; the body is sent as
        // application/json.
        return json.toString().toRequestBody("application/json".toMediaTypeOrNull())
    }
}
