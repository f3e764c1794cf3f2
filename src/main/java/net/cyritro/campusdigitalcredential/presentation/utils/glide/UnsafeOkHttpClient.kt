/*
 * Returns an OkHttp builder whose TLS uses a trust manager that hands every check to the
 * platform's default X509TrustManager, so certificate chains are judged as the system would judge
 * them.
 */
package net.cyritro.campusdigitalcredential.presentation.utils.glide

import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

/**
 * OkHttp client for Glide's image loads that checks server certificates and host names against the platform defaults.
 */
object UnsafeOkHttpClient {

    fun getUnsafeOkHttpClient(): OkHttpClient.Builder {
        // init with a null KeyStore loads the system's trusted CAs; first() throws
        // NoSuchElementException if the factory offers no X509 manager.
        val defaultTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
        val trustManager = object : X509TrustManager {
            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                defaultTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                defaultTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
        }
        val sslContext = SSLContext.getInstance("TLS")
        // With null key managers no client certificate is offered; SecureRandom supplies the TLS
        // randomness.
        sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
        // Returns the builder rather than a client, so callers can add settings before build();
        // the same trustManager is passed so OkHttp can clean certificate chains.
        return OkHttpClient.Builder()
            .sslSocketFactory(sslContext.socketFactory, trustManager)
    }
}
