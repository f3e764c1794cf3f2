/*
 * Adds a platform header and an Accept-Language header, built from the device's first preferred
 * locale, to every outgoing request before passing it on.
 */
package net.cyritro.campusdigital.accesscontrol.interceptor

import android.os.LocaleList
import okhttp3.Interceptor
import okhttp3.Response

internal class AddHeaders : Interceptor {
    companion object {
        private const val PLATFORM = "platform"
        private const val PLATFORM_NAME = "android"
        private const val ACCEPT_LANGUAGE = "Accept-Language"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        // addHeader appends rather than replaces, so a request already carrying either header ends
        // up with both values.
        val finalRequest = chain.request()
            .newBuilder()
            .addHeader(PLATFORM, PLATFORM_NAME)
            .addHeader(ACCEPT_LANGUAGE, getLanguage())
            .build()

        return chain.proceed(finalRequest)
    }

    //format: es-ES
    private fun getLanguage() = LocaleList.getDefault()[0].toString().replace("_", "-")
}
