/*
 * Checks a JWT's exp claim against the device clock, and any token it cannot split or parse counts
 * as not expired.
 */
package net.cyritro.campusdigitaloauthidentity.util

import android.util.Base64

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.Calendar

internal object SessionUtils {

    fun isTokenExpired(jwtToken: String): Boolean {

        val parts = jwtToken.split(".")
        if (parts.size != 3) {
            return false
        }

        val payloadBase64 = parts.getOrNull(1) ?: return false
        var payloadBase64Fixed = payloadBase64
        // Restores the base64 padding that JWTs omit: a 10-character payload gets two "=" to reach
        // 12.
        while (payloadBase64Fixed.length % 4 != 0) {
            payloadBase64Fixed += "="
        }

        val exp = try {
            val decodedBytes = Base64.decode(payloadBase64Fixed, Base64.URL_SAFE)
            val payload = String(decodedBytes, Charsets.UTF_8)
            val jsonObject = Gson().fromJson(payload, JsonObject::class.java)
            jsonObject.get("exp").toString().toLong()
        } catch (e: Exception) {
            return false
        }

        // exp is in seconds, so it is scaled to milliseconds before comparing; an exp of 100 is
        // compared with 100000.
        return Calendar.getInstance().timeInMillis > exp * 1000
    }

}
