/*
 * Builds the Retrofit instance for API calls: an OkHttp client with fixed timeouts, a disk cache,
 * the AddHeaders interceptor and a Gson converter. It also pins certificates for the API host,
 * combining a pin computed from a bundled raw certificate with two fixed hashes. getRetrofit keeps
 * one shared instance for the default base URL, built lazily under a lock. Each explicit base URL
 * gets a freshly built client.
 */
package net.cyritro.campusdigital.accesscontrol.utils

import android.content.Context
import android.net.Uri
import com.cyritro.campusdigitaluiresources.utils.ApiSettings
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import net.cyritro.campusdigital.accesscontrol.interceptor.AddHeaders
import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object RetrofitClient {

    private const val DIR = "raw"
    private const val CERT_NAME = "certificate"
    private const val TYPE = "X.509"
    private const val ALGORITHM = "sha256/"
    private const val HASH =
        "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
    private const val NEXT_HASH = "sha256/yK0sAPGj1oT7YNRpR/ZfsQlt4pEEKbt0VIil23aTvus="
    private const val EXCEPTION = "CertificateException"
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of HTTP cache.
     */
    private const val cacheSize = (10 * 1024 * 1024).toLong()
    private const val PROD = "prod"

    /**
     * Volatile so the unlocked null check in getRetrofit sees an instance published by another
     * thread.
     */
    @Volatile
    private var retrofit: Retrofit? = null

    fun getRetrofit(urlBase: String? = null, mContext: Context): Retrofit {

        //si me pasas la url base me hago la interfaz, si no, devuelvo la misma.
        return if (null == urlBase) {
            if (retrofit == null) {
                synchronized(RetrofitClient::class.java) {
                    // Checked again inside the lock so two threads racing past the first check
                    // build only one instance.
                    if (retrofit == null) {
                        retrofit = buildRetrofit(urlBase, mContext)
                    }
                }
            }
            retrofit!!
        } else {
            // Instances built for an explicit base URL are never stored in retrofit.
            synchronized(RetrofitClient::class.java) {
                buildRetrofit(urlBase, mContext)
            }
        }
    }

    private fun buildRetrofit(urlBase: String?, mContext: Context): Retrofit {

        val base = getUrlBase(urlBase)

        val logging = HttpLoggingInterceptor()
        //desactivamos logging para prod
        logging.level = HttpLoggingInterceptor.Level.NONE

        val cacheHeader: Cache = getCache(mContext)

        val host: String? = getHost()
        val ca = getCertificate(mContext)

        // CertificatePinner.pin yields the sha256/ hash of the certificate's public key; this is
        // null when no certificate could be read.
        val certificatePinner =
            ca?.run {
                CertificatePinner.pin(this)
            }


        val builder = OkHttpClient().newBuilder()
            .callTimeout(30, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .connectTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .addInterceptor(AddHeaders())
            .cache(cacheHeader)

        // Pins are only configured when the manager URL has a host; otherwise the client gets no
        // pins.
        if (null != host && host.isNotEmpty()) {

            //activamos cert pinning
            if ("prod" == PROD) {

                val pinnerBuilder = CertificatePinner.Builder()
                certificatePinner?.run {
                    pinnerBuilder.add(host, this)
                }

                // OkHttp accepts a connection when any listed pin matches the host's chain, so the
                // bundled certificate and the two fixed hashes are alternatives.
                pinnerBuilder
                    .add(host, NEXT_HASH)
                    .add(host, HASH)

                builder.certificatePinner(pinnerBuilder.build())

            }

        }

        return Retrofit.Builder()
            .baseUrl(base)
            .addConverterFactory(GsonConverterFactory.create())
            .client(builder.build())
            .build()

    }

    /**
     * Uri.host is null when the parsed URL has no host part.
     */
    private fun getHost(): String? = Uri.parse(ApiSettings.managerUrl("https://api-manager.example/")).host


    /**
     * Reads raw/certificate as X.509. A missing factory or unparseable data returns null. A
     * missing resource makes getIdentifier yield 0, so openRawResource throws out of this method.
     */
    private fun getCertificate(context: Context): Certificate? {
        var ca: Certificate? = null

        // create a CertificateFactory
        val cf = try {
            CertificateFactory.getInstance(TYPE)
        } catch (e: CertificateException) {
            e.message?.run { LogCat.d(EXCEPTION, this) }
            null
        }


        // Al raw folder
        val caInput: InputStream = context.resources.openRawResource(
            context.resources.getIdentifier(
                CERT_NAME,
                DIR, context.packageName
            )
        )

        try {
            cf?.run {
                ca = cf.generateCertificate(caInput)
                LogCat.d("certificate", "ca=" + (ca as X509Certificate).subjectDN)
            }
        } catch (e: CertificateException) {
            e.message?.run { LogCat.d(EXCEPTION, this) }
        } finally {
            try {
                // Closed in finally so the resource stream is released whether parsing succeeded
                // or failed.
                caInput.close()
            } catch (e: IOException) {
                e.message?.run { LogCat.d(EXCEPTION, this) }
            }
        }


        return ca
    }

    private fun getCache(context: Context) =
        Cache(
            context.cacheDir,
            cacheSize
        )


    /**
     * An explicit urlBase is used as is; null falls back to the manager URL.
     */
    private fun getUrlBase(urlBase: String?) = urlBase ?: ApiSettings.managerUrl("https://api-manager.example/")
}
