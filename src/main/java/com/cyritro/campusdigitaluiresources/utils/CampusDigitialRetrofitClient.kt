/*
 * Builds Retrofit clients on top of an OkHttp client that has timeouts, a header interceptor, a
 * shared disk cache and certificate pinning. getRetrofit keeps one lazily created shared instance
 * for the default gateway URL and builds a new instance for each explicit base URL. Both paths run
 * buildRetrofit under the class lock. buildRetrofit resolves the base URL and the pinned host from
 * ApiSettings, loads the bundled certificate through getCertificate, and pins it alongside two
 * fixed hashes.
 */
package com.cyritro.campusdigitaluiresources.utils

import android.content.Context
import android.net.Uri
import com.cyritro.campusdigitaluiresources.utils.interceptor.AddHeaders
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object CampusDigitialRetrofitClient {

    private const val cacheSize = 10 * 1024 * 1024 // 10 MiB
    private const val CERT_NAME = "certificate"
    private const val PRO = "pro"
    private const val ALGORITHM = "sha256/"
    private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
    private const val NEXT_HASH = "sha256/2wWkaJO3yq15POs9TDd/c4aXhvtPWN+mjCnUvB/61Fs="
    private const val EXCEPTION = "CertificateException"
    private const val TYPE = "X.509"
    private const val DIR = "raw"
    /**
     * Volatile so that the unlocked read in getRetrofit sees a fully built instance published by
     * another thread.
     */
    @Volatile
    private var retrofit: Retrofit? = null
    /**
     * Created on the first build and reused by every later client, so all clients share one 10 MiB
     * cache in the app cache directory. It is only touched from buildRetrofit, which always runs
     * under the class lock.
     */
    private var httpCache: Cache? = null

    private const val urlDefault = "https://api-gateway.example/"

    /**
     * Get Retrofit instance
     */
    fun getRetrofit(urlBase: String? = null, mContext: Context): Retrofit {
        // A non-null urlBase gets a fresh client on every call and is never stored in retrofit, so
        // callers should keep the result rather than call again.
        return urlBase?.let {
            synchronized(CampusDigitialRetrofitClient::class.java) {
                buildRetrofit(urlBase, mContext)
            }
        }
            ?: run {
                // Double-checked locking: the outer check skips the lock once the shared instance
                // exists. The inner check stops two threads that both saw null from building it
                // twice.
                if (retrofit == null) {
                    synchronized(CampusDigitialRetrofitClient::class.java) {
                        if (retrofit == null) {
                            retrofit = buildRetrofit(urlBase, mContext)
                        }
                    }
                }
                return retrofit!!
            }
    }

    private fun buildRetrofit(urlBase: String?, mContext: Context): Retrofit {
        val base = getUrlBase(urlBase)
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.NONE
        val cache = getCache(mContext)
        val host = getHost()
        val certificate = getCertificate(mContext)
        // OkHttp's pin gives the SHA-256 of the certificate's public key in "sha256/" form. The
        // value is null when the resource could not be parsed, and that pin is then left out.
        val hash = certificate?.let { CertificatePinner.pin(it) }
        val httpClient = OkHttpClient().newBuilder()

        httpClient.callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(AddHeaders())
            .cache(cache)

        // The host comes from the default gateway URL, not from urlBase, so a client built for
        // another host gets no pins for that host.
        if (!host.isNullOrEmpty() && PRO == PRO) {
            val certificatePinner = CertificatePinner.Builder()
            if (hash != null) {
                certificatePinner.add(host, hash)
            }
            // OkHttp accepts a connection when any pin for the host matches any certificate in the
            // chain, so the bundled pin or either fixed hash is enough.
            certificatePinner.add(host, NEXT_HASH)
            certificatePinner.add(host, HASH)
            httpClient.certificatePinner(certificatePinner.build())
        }
        return Retrofit.Builder()
            .baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create())
            .client(httpClient.build())
            .build()
    }

    private fun getHost(): String? {
        val url = Uri.parse(ApiSettings.gatewayUrl(urlDefault))
        return url.host
    }

    private fun getUrlBase(urlBase: String?): String = urlBase ?: ApiSettings.gatewayUrl(urlDefault)

    /**
     * Loads the pinned certificate from the raw resources
     * @param context, [Context]
     * @return [Certificate]
     */
    private fun getCertificate(context: Context): Certificate? {
        var ca: Certificate? = null
        var cf: CertificateFactory? = null
        try {
            cf = CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
        }

        // getIdentifier returns 0 for a missing raw "certificate" resource, and openRawResource
        // then throws Resources.NotFoundException, which propagates to the caller.
        val id = context.resources.getIdentifier(CERT_NAME, DIR, context.packageName)
        val caInput: InputStream = context.resources.openRawResource(id)

        try {
            if (cf != null) {
                // Parse failures are only logged and leave ca null. The stream is closed in
                // finally either way.
                ca = cf.generateCertificate(caInput)
                LogCat.d(CERT_NAME, "ca=" + (ca as X509Certificate).subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.let { LogCat.d(EXCEPTION, it) }
        } finally {
            try {
                caInput.close()
            } catch (e: IOException) {
                e.message?.let { LogCat.d(EXCEPTION, it) }
            }
        }

        return ca
    }

    /**
     * Get Cache data
     */
    private fun getCache(context: Context): Cache {
        val http = context.cacheDir
        return httpCache ?: Cache(http, cacheSize.toLong()).also { httpCache = it }
    }
}
