package stubs.server;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Stands in for the public certificate authorities that would vouch for the campus backend and the
 * sign-in provider: the stand-in server's self-signed certificate (stubs/host/server.p12, PKCS12,
 * alias "server", password "changeit"; the same certificate is src/main/res/raw/certificate.pem)
 * is the only one trusted. The start and the tests call {@link #install()} before the app runs.
 */
public final class ServerTrust {
    public static final Path KEYSTORE = Path.of("stubs/host/server.p12");
    static final char[] PASSWORD = "changeit".toCharArray();
    static final String ALIAS = "server";
    private static KeyStore keyStore;

    private ServerTrust() {
    }

    static synchronized KeyStore keyStore() {
        if (keyStore == null) {
            try (InputStream in = Files.newInputStream(KEYSTORE)) {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(in, PASSWORD);
                keyStore = ks;
            } catch (IOException | GeneralSecurityException e) {
                throw new IllegalStateException("Cannot read " + KEYSTORE.toAbsolutePath(), e);
            }
        }
        return keyStore;
    }

    static X509Certificate certificate() throws GeneralSecurityException {
        return (X509Certificate) keyStore().getCertificate(ALIAS);
    }

    static PrivateKey privateKey() throws GeneralSecurityException {
        return (PrivateKey) keyStore().getKey(ALIAS, PASSWORD);
    }

    /** The server side: TLS with the keystore's key. */
    static SSLContext serverContext() {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(), PASSWORD);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A trust manager that trusts the server's certificate only (for OkHttp's sslSocketFactory). */
    public static X509TrustManager trustManager() {
        try {
            KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
            trusted.load(null, null);
            trusted.setCertificateEntry(ALIAS, certificate());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(trusted);
            return (X509TrustManager) tmf.getTrustManagers()[0];
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A client TLS context built on {@link #trustManager()}. */
    public static SSLContext clientContext() {
        try {
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[] {trustManager()}, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static SSLSocketFactory socketFactory() {
        return clientContext().getSocketFactory();
    }

    /**
     * Trusts the server JVM-wide: the default SSLContext, HttpsURLConnection's default factory (AppAuth's
     * connections) and the default trust store that TrustManagerFactory.init(null) reads (OkHttp's
     * platform trust manager on the JVM).
     */
    public static synchronized void install() {
        SSLContext ctx = clientContext();
        SSLContext.setDefault(ctx);
        HttpsURLConnection.setDefaultSSLSocketFactory(ctx.getSocketFactory());
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE.toAbsolutePath().toString());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
    }
}
