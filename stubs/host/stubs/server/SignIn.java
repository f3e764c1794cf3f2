package stubs.server;

import static stubs.server.CampusServer.enc;
import static stubs.server.CampusServer.list;
import static stubs.server.CampusServer.obj;
import static stubs.server.CampusServer.ok;
import static stubs.server.CampusServer.parseForm;
import static stubs.server.CampusServer.random;
import static stubs.server.CampusServer.result;
import static stubs.server.CampusServer.str;
import static stubs.server.CampusServer.strings;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import stubs.server.CampusServer.HttpError;
import stubs.server.CampusServer.Reply;
import stubs.server.CampusServer.Req;

/**
 * The OpenID sign-in provider (discovery, authorize with a login form, token with PKCE S256 and
 * client_secret_post, JWKS, end-session, userinfo; tokens are RS256 JWTs signed with the server's
 * key) and the campus backend's identity API (oauth and providers config, sync event, user status,
 * entity token, logout). A session is one code exchange; a logout revokes it and all its tokens.
 */
final class SignIn {
    private static final Base64.Encoder B64 = Base64.getUrlEncoder().withoutPadding();

    private record Token(String kind, String sid, long exp) {
    }

    private static final class Session {
        final String id, user, scope;
        final long authTime;
        boolean revoked;

        Session(String id, String user, String scope, long authTime) {
            this.id = id;
            this.user = user;
            this.scope = scope;
            this.authTime = authTime;
        }
    }

    private final CampusServer s;
    private final Map<String, Token> tokens = new HashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, JsonObject> codes = new HashMap<>();
    private final Map<String, String> syncEvents = new HashMap<>();
    int issued, refreshed;

    SignIn(CampusServer s) {
        this.s = s;
        s.route("GET", "/.well-known/openid-configuration", this::discovery);
        s.route("GET", "/oidc/authorize", this::authorize);
        s.route("POST", "/oidc/authorize", this::authorize);
        s.route("POST", "/oidc/token", this::token);
        s.route("GET", "/oidc/jwks", r -> obj("keys", List.of(jwk())));
        s.route("GET", "/oidc/logout", this::endSession);
        // Only GET is routed here, so a POST to userinfo gets 405, although OpenID Connect Core
        // requires the userinfo endpoint to accept POST as well.
        s.route("GET", "/oidc/userinfo", this::userInfo);
        s.route("GET", "/campuspack-users/v3/api/config/oauth", this::oauthConfig);
        s.route("GET", "/campuspack-users/v3/api/entities/{entityId}/providers/config", this::providers);
        s.route("POST", "/campuspack-event-dispatcher/api/sync/user/{entityId}", this::syncEvent);
        s.route("GET", "/campuspack-users/v3/api/users/status", this::userStatus);
        s.route("POST", "/campuspack-users/v3/api/token-management/refresh-entity-token", r -> {
            s.auth(r);
            return entityToken(r);
        });
        s.route("POST", "/campuspack-users/v3/api/sessions/logout", this::logout);
    }

    private JsonObject oauth() {
        return s.section("oauth");
    }

    private long seconds(String name, long otherwise) {
        JsonElement e = oauth().get(name);
        return e == null ? otherwise : e.getAsLong();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    // ---- OpenID provider

    private Object discovery(Req r) {
        String b = s.base;
        return obj("issuer", b, "authorization_endpoint", b + "/oidc/authorize", "token_endpoint", b + "/oidc/token",
                "jwks_uri", b + "/oidc/jwks", "end_session_endpoint", b + "/oidc/logout", "userinfo_endpoint", b + "/oidc/userinfo",
                "response_types_supported", List.of("code"), "subject_types_supported", List.of("public"),
                "id_token_signing_alg_values_supported", List.of("RS256"),
                "grant_types_supported", List.of("authorization_code", "refresh_token"),
                "token_endpoint_auth_methods_supported", List.of("client_secret_post"),
                "code_challenge_methods_supported", List.of("S256"));
    }

    /** GET shows the login form; POST (the form, or the query plus username and password) checks it. */
    private Object authorize(Req r) {
        Map<String, String> p = r.params();
        String redirect = p.get("redirect_uri"), state = p.get("state");
        if (!str(oauth(), "clientId").equals(p.get("client_id")) || !strings(list(oauth(), "redirectUris")).contains(redirect)) {
            return Reply.html(400, CampusServer.page("Sign-in error", "<p>Unknown client_id or redirect_uri.</p>"));
        }
        String back = redirect + "?" + (state == null ? "" : "state=" + enc(state) + "&");
        // Every request without an S256 code_challenge is refused. OAuth 2.0 alone leaves PKCE
        // optional, and RFC 7636 also allows the plain method, so a client that skips PKCE or
        // sends plain is turned away here but not by a standard provider.
        if (!"code".equals(p.get("response_type")) || !"S256".equals(p.get("code_challenge_method")) || p.get("code_challenge") == null) {
            return Reply.redirect(back + "error=invalid_request&error_description=" + enc("response_type code with an S256 code_challenge is required"));
        }
        if (r.method.equals("GET")) {
            return form(p, null);
        }
        JsonObject user = s.findUser(p.get("username"));
        String hint = p.get("kc_idp_hint"), provider = str(user, "provider");
        if (user == null || !str(user, "password").equals(p.get("password"))) {
            return form(p, "Invalid username or password.");
        }
        if (hint != null && provider != null && !hint.equals(provider)) {
            return form(p, "This account does not sign in with " + hint + ".");
        }
        String code = random(16);
        codes.put(code, obj("user", p.get("username"), "redirect", redirect, "challenge", p.get("code_challenge"),
                "nonce", p.get("nonce"), "scope", p.getOrDefault("scope", str(oauth(), "scopes")), "exp", now() + 120));
        return Reply.redirect(back + "code=" + enc(code));
    }

    private Reply form(Map<String, String> p, String error) {
        StringBuilder hidden = new StringBuilder();
        p.forEach((k, v) -> {
            if (!k.equals("username") && !k.equals("password")) {
                hidden.append("<input type=\"hidden\" name=\"").append(CampusServer.esc(k))
                        .append("\" value=\"").append(CampusServer.esc(v)).append("\">");
            }
        });
        return Reply.html(200, CampusServer.page("Sign in", "<h1>Sign in to " + CampusServer.esc(str(s.entity(), "name")) + "</h1>"
                + (error == null ? "" : "<p class=\"error\">" + CampusServer.esc(error) + "</p>")
                + "<form method=\"post\" action=\"/oidc/authorize\">" + hidden
                + "<label>Username <input name=\"username\"></label> <label>Password <input type=\"password\" name=\"password\"></label>"
                + " <button type=\"submit\">Sign in</button></form>"));
    }

    private Object token(Req r) throws GeneralSecurityException {
        Map<String, String> p = parseForm(r.body);
        if (!str(oauth(), "clientId").equals(p.get("client_id")) || !str(oauth(), "clientSecret").equals(p.get("client_secret"))) {
            return oauthError(401, "invalid_client", "Client authentication failed");
        }
        String grant = String.valueOf(p.get("grant_type"));
        if (grant.equals("authorization_code")) {
            JsonObject c = codes.get(String.valueOf(p.get("code")));
            if (c == null || c.get("exp").getAsLong() < now() || !str(c, "redirect").equals(p.get("redirect_uri"))) {
                return oauthError(400, "invalid_grant", "The code is unknown, used, expired or for another redirect_uri");
            }
            String verifier = p.get("code_verifier");
            if (verifier == null || !s256(verifier).equals(str(c, "challenge"))) {
                return oauthError(400, "invalid_grant", "The PKCE code_verifier does not match the code_challenge");
            }
            codes.remove(String.valueOf(p.get("code")));
            Session ses = new Session(UUID.randomUUID().toString(), str(c, "user"), str(c, "scope"), now());
            sessions.put(ses.id, ses);
            return issue(ses, "access", str(c, "nonce"));
        }
        if (grant.equals("refresh_token")) {
            // Any scope parameter sent with the refresh grant is ignored, and the new tokens keep
            // the session's scope, whereas OAuth 2.0 lets a client ask for a narrower scope when
            // refreshing.
            Token t = valid(p.get("refresh_token"), "refresh");
            if (t == null) {
                return oauthError(400, "invalid_grant", "The refresh token is unknown, expired or revoked");
            }
            refreshed++;
            return issue(sessions.get(t.sid), "access", null);
        }
        return oauthError(400, "unsupported_grant_type", "Grant type " + grant + " is not supported");
    }

    /** Access (or entity) token, refresh token and id_token of a session, in the token reply's shape. */
    private JsonObject issue(Session ses, String kind, String nonce) throws GeneralSecurityException {
        long now = now(), life = seconds(kind.equals("access") ? "accessTokenSeconds" : "entityTokenSeconds", 300);
        long refreshLife = seconds("refreshTokenSeconds", 1800);
        JsonObject u = s.user(ses.user);
        String client = str(oauth(), "clientId"), sub = str(u, "id") != null ? str(u, "id") : ses.user;
        String access = jwt(obj("iss", s.base, "sub", sub, "aud", kind.equals("access") ? client : str(s.entity(), "id"),
                "azp", client, "typ", "Bearer", "sid", ses.id, "jti", random(8), "iat", now, "exp", now + life,
                "scope", ses.scope, "preferred_username", ses.user));
        String refresh = random(24);
        tokens.put(access, new Token(kind, ses.id, now + life));
        tokens.put(refresh, new Token(kind.equals("access") ? "refresh" : kind + "-refresh", ses.id, now + refreshLife));
        issued++;
        String idToken = jwt(obj("iss", s.base, "sub", sub, "aud", client, "azp", client, "iat", now, "exp", now + life,
                "auth_time", ses.authTime, "nonce", nonce, "sid", ses.id, "preferred_username", ses.user,
                "name", CampusServer.fullName(u), "email", str(u.getAsJsonObject("profile"), "email")));
        return obj("access_token", access, "expires_in", life, "refresh_expires_in", refreshLife, "refresh_token", refresh,
                "token_type", "Bearer", "id_token", idToken, "not-before-policy", 0, "session_state", ses.id, "scope", ses.scope);
    }

    /** An entity token for the signed-in request's session (the web services' auth data). */
    JsonObject entityToken(Req r) throws GeneralSecurityException {
        return issue(sessions.get(r.sid), "entity", null);
    }

    private Token valid(String value, String kind) {
        Token t = value == null ? null : tokens.get(value);
        return t != null && t.kind.equals(kind) && t.exp > now() && !sessions.get(t.sid).revoked ? t : null;
    }

    JsonObject authenticate(Req r) {
        String h = r.header("Authorization");
        if (h == null || !h.startsWith("Bearer ")) {
            throw new HttpError(401, "An access token is required");
        }
        Token t = valid(h.substring(7).trim(), "access");
        if (t == null) {
            throw new HttpError(401, "The access token is unknown, expired or revoked");
        }
        r.sid = t.sid;
        return r.user = s.user(sessions.get(t.sid).user);
    }

    boolean isRevoked(String token) {
        Token t = tokens.get(token);
        return t != null && sessions.get(t.sid).revoked;
    }

    void revokeAll(String username) {
        sessions.values().forEach(ses -> ses.revoked |= ses.user.equals(username));
    }

    private Object endSession(Req r) throws GeneralSecurityException {
        String hint = r.query.get("id_token_hint"), back = r.query.get("post_logout_redirect_uri"), state = r.query.get("state");
        JsonObject claims = hint == null ? null : verify(hint);
        Session ses = claims == null ? null : sessions.get(str(claims, "sid"));
        if (ses != null) {
            ses.revoked = true;
        }
        if (back != null && strings(list(oauth(), "redirectUris")).contains(back)) {
            return Reply.redirect(back + (state == null ? "" : "?state=" + enc(state)));
        }
        return Reply.html(200, CampusServer.page("Signed out", ses == null ? "<p>No session to sign out of.</p>" : "<p>You are signed out.</p>"));
    }

    private Object userInfo(Req r) {
        JsonObject u = s.auth(r), p = u.getAsJsonObject("profile");
        // Name and email claims are returned whatever scope the session holds, unlike OpenID
        // Connect, where the profile and email claims come only with the profile and email scopes.
        return obj("sub", str(u, "id") != null ? str(u, "id") : str(u, "username"), "preferred_username", str(u, "username"),
                "name", CampusServer.fullName(u), "given_name", str(p, "givenName"), "family_name", str(p, "surnames"), "email", str(p, "email"));
    }

    private static Reply oauthError(int status, String error, String description) {
        return Reply.json(status, obj("error", error, "error_description", description));
    }

    // ---- identity API of the campus backend

    private Object oauthConfig(Req r) {
        String b = s.base;
        return ok(obj("authorizationScopes", str(oauth(), "scopes"),
                "client", obj("clientId", str(oauth(), "clientId"), "clientSecret", str(oauth(), "clientSecret")),
                "oauthOidcEndpoints", obj("discoveryUri", b + "/.well-known/openid-configuration",
                        "authorizationEndpointUri", b + "/oidc/authorize", "tokenEndpointUri", b + "/oidc/token",
                        "userInfoEndpointUri", b + "/oidc/userinfo")));
    }

    private void checkEntity(String entityId) {
        if (!entityId.equals(str(s.entity(), "id"))) {
            throw new HttpError(404, "Unknown entity " + entityId);
        }
    }

    private Object providers(Req r) {
        checkEntity(r.arg(1));
        return ok(obj("entityName", str(s.entity(), "name"),
                "loginConfigurations", obj("oauth", obj("providers", list(s.data, "providers")))));
    }

    private Object syncEvent(Req r) {
        s.auth(r);
        checkEntity(r.arg(1));
        String eventId = UUID.randomUUID().toString();
        syncEvents.put(eventId, str(r.user, "username"));
        return ok(obj("eventId", eventId));
    }

    private Object userStatus(Req r) {
        s.auth(r);
        if (!str(r.user, "username").equals(syncEvents.get(r.query.get("eventId")))) {
            throw new HttpError(404, "Unknown sync event " + r.query.get("eventId"));
        }
        String status = str(r.user, "status") == null ? "active" : str(r.user, "status");
        if (!status.equals("active")) {
            throw new HttpError(403, "The user is " + status);
        }
        return obj("result", result("OK", status, 200));
    }

    private Object logout(Req r) {
        s.auth(r);
        Token refresh = tokens.get(String.valueOf(r.header("refreshToken")));
        if (refresh == null || !refresh.sid.equals(r.sid)) {
            throw new HttpError(400, "The refreshToken header does not belong to this session");
        }
        sessions.get(r.sid).revoked = true;
        return obj("result", result("OK", "Session closed", 200));
    }

    // ---- JWT

    static String jwt(JsonObject claims) throws GeneralSecurityException {
        String signed = b64(obj("alg", "RS256", "typ", "JWT", "kid", ServerTrust.ALIAS).toString()) + "." + b64(claims.toString());
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(ServerTrust.privateKey());
        sig.update(signed.getBytes(StandardCharsets.US_ASCII));
        return signed + "." + B64.encodeToString(sig.sign());
    }

    /** The claims of a JWT this server signed; null for anything else. */
    private static JsonObject verify(String jwt) throws GeneralSecurityException {
        String[] parts = jwt.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initVerify(ServerTrust.certificate().getPublicKey());
        sig.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        try {
            Base64.Decoder d = Base64.getUrlDecoder();
            return sig.verify(d.decode(parts[2])) ? JsonParser.parseString(new String(d.decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject() : null;
        } catch (IllegalArgumentException | JsonParseException | IllegalStateException e) {
            return null;
        }
    }

    private static JsonObject jwk() throws GeneralSecurityException {
        RSAPublicKey k = (RSAPublicKey) ServerTrust.certificate().getPublicKey();
        return obj("kty", "RSA", "use", "sig", "alg", "RS256", "kid", ServerTrust.ALIAS,
                "n", B64.encodeToString(unsigned(k.getModulus())), "e", B64.encodeToString(unsigned(k.getPublicExponent())));
    }

    private static byte[] unsigned(BigInteger v) {
        byte[] b = v.toByteArray();
        return b[0] == 0 ? Arrays.copyOfRange(b, 1, b.length) : b;
    }

    private static String b64(String s) {
        return B64.encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String s256(String verifier) throws GeneralSecurityException {
        return B64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.getBytes(StandardCharsets.US_ASCII)));
    }
}
