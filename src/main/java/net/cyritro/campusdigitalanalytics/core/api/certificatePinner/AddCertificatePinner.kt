/*
 * Builds an OkHttp CertificatePinner for one host by reading an X.509 certificate from the app's
 * raw resources and turning it into a sha256 pin with CertificatePinner.pin. certificatePinner is
 * the entry point. It adds that pin ahead of two constant pins. When getCertificate returns null,
 * only the constant pins are added.
 */
package net.cyritro.campusdigitalanalytics.core.api.certificatePinner

import android.content.Context
import java.io.IOException
import java.io.InputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import com.cyritro.campusdigitaluiresources.utils.LogCat
import com.cyritro.campusdigitaluiresources.utils.d
import okhttp3.CertificatePinner

internal class AddCertificatePinner(private val host: String) {
	
	/**
	 * Every pin is registered under the constructor's host. OkHttp accepts a connection to that
	 * host when any one pin matches a certificate in the server's chain.
	 */
	fun certificatePinner(context: Context): CertificatePinner {
		val certificate = getCertificate(context)
		var primaryPin : String? = null
		certificate?.let {primaryPin = CertificatePinner.pin(it)}
		return prepareCertificatePinner(host, primaryPin)
	}
	
	/**
	 * Errors from creating the factory, parsing or closing are logged and swallowed, so the caller
	 * only ever sees null. The finally block closes the stream whether parsing succeeds or fails.
	 */
	private fun getCertificate(context: Context): Certificate? {
		var certificate: Certificate? = null
		val cf: CertificateFactory? = try {
			CertificateFactory.getInstance(TYPE)
		} catch (e : CertificateException) {
			e.message?.let {LogCat.d(EXCEPTION,it)}
			null
		}
		val rawId = context.resources.getIdentifier(CERT_NAME, DIR, context.packageName)
		val inputStream: InputStream = context.resources.openRawResource(rawId)
		try {
			if (cf != null) {
				certificate = cf.generateCertificate(inputStream)
				LogCat.d(CERT_NAME, "ca=" + (certificate as X509Certificate).subjectDN)
			}
		} catch (e : CertificateException) {
			e.message?.let {LogCat.d(EXCEPTION,it)}
		} finally {
			try {
				inputStream.close()
			} catch (e: IOException) {
				e.message?.let {LogCat.d(EXCEPTION,it)}
			}
		}
		return certificate
	}
	
	private fun prepareCertificatePinner(host: String, primaryKey: String?): CertificatePinner {
		val builder = CertificatePinner.Builder()
		primaryKey?.let {builder.add(host, it)}
		builder.add(host, NEXT_HASH)
		builder.add(host, HASH)
		return builder.build()
	}
	
	
	companion object {
		private const val CERT_NAME = "certificate"
		private const val DIR = "raw"
		private const val TYPE = "X.509"
		private const val NEXT_HASH = "sha256/2wWkaJO3yq15POs9TDd/c4aXhvtPWN+mjCnUvB/61Fs="
		private const val HASH = "sha256//u3YrtC6+VQWljoXd170g9VXFbnNgBIOYRlpL+zCGu0="
		private const val ALGORITHM = "sha256/"
		private const val EXCEPTION = "CertificateException"
	}
}
