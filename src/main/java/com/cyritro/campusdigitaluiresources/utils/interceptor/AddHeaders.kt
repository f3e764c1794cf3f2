/*
 * OkHttp interceptor that rebuilds each outgoing request with a platform header set to android. It
 * also adds an Accept-Language header from the device's first default locale, then passes the
 * request down the chain.
 */
package com.cyritro.campusdigitaluiresources.utils.interceptor

import android.os.Build
import android.os.LocaleList
import androidx.annotation.RequiresApi

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AddHeaders : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val original: Request = chain.request()

        val requestBuilder: Request.Builder = original.newBuilder()
            .addHeader(PLATFORM, PLATFORM_NAME)
            .addHeader(ACCEPT_LANGUAGE, getLanguage())

        val request: Request = requestBuilder.build()

        return chain.proceed(request)
    }

    private fun getHeaderMap(): Map<String, String> {
        val map = mutableMapOf<String, String>()
        map[ACCEPT_LANGUAGE] = getLanguage()
        return map
    }

    @RequiresApi(Build.VERSION_CODES.N)
    private fun getLanguage(): String {
        // Locale strings use underscores, so en_US becomes en-US, the hyphenated form used in
        // Accept-Language.
        val locale = LocaleList.getDefault().get(0).toString()
        return locale.replace("_", "-")
    }

    companion object {

        private const val PLATFORM = "platform"
        private const val PLATFORM_NAME = "android"
        private const val ACCEPT_LANGUAGE = "Accept-Language"
    }
}
