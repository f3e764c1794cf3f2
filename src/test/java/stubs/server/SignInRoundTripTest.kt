package stubs.server

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import java.nio.file.Path
import java.security.MessageDigest
import java.util.Base64
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A browser-style sign-in against the stand-in provider over HTTPS, then one API call and a logout. */
class SignInRoundTripTest {
    private val server = CampusServer(0, Path.of(CampusServer.DEFAULT_DATA))
    private val http = HttpClient.newBuilder().sslContext(ServerTrust.clientContext())
        .followRedirects(HttpClient.Redirect.NEVER).build()
    private val data = JsonParser.parseString(Files.readString(Path.of(CampusServer.DEFAULT_DATA))).asJsonObject
    private val oauth = data["oauth"].asJsonObject
    private val user = data["users"].asJsonArray[0].asJsonObject

    @After
    fun stop() = server.stop()

    private fun send(url: String, form: Map<String, String>? = null, bearer: String? = null): HttpResponse<String> {
        val request = HttpRequest.newBuilder(URI.create(url))
        bearer?.let { request.header("Authorization", "Bearer $it") }
        form?.let {
            request.header("Content-Type", "application/x-www-form-urlencoded").POST(HttpRequest.BodyPublishers.ofString(encode(it)))
        }
        return http.send(request.build(), HttpResponse.BodyHandlers.ofString())
    }

    private fun encode(params: Map<String, String>) =
        params.entries.joinToString("&") { "${it.key}=${URLEncoder.encode(it.value, Charsets.UTF_8)}" }

    private fun claims(jwt: String): JsonObject =
        JsonParser.parseString(String(Base64.getUrlDecoder().decode(jwt.split(".")[1]))).asJsonObject

    @Test
    fun signInWithPkceGivesTokensThatTheApiAcceptsUntilLogout() {
        val discovery = JsonParser.parseString(send(server.baseUrl() + "/.well-known/openid-configuration").body()).asJsonObject
        assertEquals(server.baseUrl(), discovery["issuer"].asString)

        val verifier = "a-verifier-of-more-than-forty-three-characters-0123456789"
        val challenge = Base64.getUrlEncoder().withoutPadding()
            .encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()))
        val redirect = oauth["redirectUris"].asJsonArray[0].asString
        val authorize = discovery["authorization_endpoint"].asString + "?" + encode(mapOf(
            "response_type" to "code", "client_id" to oauth["clientId"].asString, "redirect_uri" to redirect,
            "scope" to "openid", "state" to "s1", "nonce" to "n1", "code_challenge" to challenge, "code_challenge_method" to "S256"))
        assertTrue(send(authorize).body().contains("name=\"password\""))

        val wrong = send(authorize, mapOf("username" to user["username"].asString, "password" to "wrong"))
        assertEquals(200, wrong.statusCode())
        assertTrue(wrong.body().contains("Invalid username or password"))

        val signedIn = send(authorize, mapOf("username" to user["username"].asString, "password" to user["password"].asString))
        assertEquals(302, signedIn.statusCode())
        val location = signedIn.headers().firstValue("Location").get()
        assertTrue(location, location.startsWith("$redirect?state=s1&code="))

        val exchange = mapOf("grant_type" to "authorization_code", "code" to location.substringAfter("code="),
            "redirect_uri" to redirect, "client_id" to oauth["clientId"].asString, "client_secret" to oauth["clientSecret"].asString)
        assertEquals(400, send(discovery["token_endpoint"].asString, exchange + ("code_verifier" to "not-the-verifier")).statusCode())
        val tokens = JsonParser.parseString(send(discovery["token_endpoint"].asString, exchange + ("code_verifier" to verifier)).body()).asJsonObject
        val idToken = claims(tokens["id_token"].asString)
        assertEquals(server.baseUrl(), idToken["iss"].asString)
        assertEquals(oauth["clientId"].asString, idToken["aud"].asString)
        assertEquals("n1", idToken["nonce"].asString)
        assertEquals(user["id"].asString, idToken["sub"].asString)
        assertTrue(idToken["exp"].asLong > idToken["iat"].asLong)

        val accessToken = tokens["access_token"].asString
        val widgets = server.baseUrl() + "/campuspack-lite-project/api/widgets"
        assertEquals(200, send(widgets, bearer = accessToken).statusCode())
        val logout = HttpRequest.newBuilder(URI.create(server.baseUrl() + "/campuspack-users/v3/api/sessions/logout"))
            .header("Authorization", "Bearer $accessToken").header("refreshToken", tokens["refresh_token"].asString)
            .POST(HttpRequest.BodyPublishers.noBody()).build()
        assertEquals(200, http.send(logout, HttpResponse.BodyHandlers.ofString()).statusCode())
        assertEquals(401, send(widgets, bearer = accessToken).statusCode())
    }
}
