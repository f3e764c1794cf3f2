/*
 * Registers each endpoint with the CampusServer passed in and answers it from that server's data
 * sections and from the signed-in user's JSON object, which handlers read through r.user after
 * calling s.auth, so that call comes first. Writes go straight into these shared objects: the
 * user's widget order, viewed notifications, debt status, Salto key and benefit terms change in
 * place, while events, banner clicks, support requests, issued QR keys and HID invitations are
 * appended to lists held by the server. Two in-memory maps tie random ids to state: a one-time
 * link is removed when first opened, whereas a payment page id stays and its debt is rechecked for
 * pending status on every view, pay or cancel. QR key values are HMAC-SHA256 digests of the
 * username and time window number, under a secret drawn when this object is built.
 */
package stubs.server;

import static stubs.server.CampusServer.apiVersion;
import static stubs.server.CampusServer.child;
import static stubs.server.CampusServer.list;
import static stubs.server.CampusServer.obj;
import static stubs.server.CampusServer.ok;
import static stubs.server.CampusServer.random;
import static stubs.server.CampusServer.result;
import static stubs.server.CampusServer.str;
import static stubs.server.CampusServer.strings;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import stubs.server.CampusServer.HttpError;
import stubs.server.CampusServer.Reply;
import stubs.server.CampusServer.Req;

/**
 * The campus backend's API, one handler per endpoint, each computed from the world and the request:
 * app (version check, config), messages and push tokens, widgets, banners, benefits and terms,
 * support requests, analytics, credentials, access control (QR and Salto keys, HID), payments
 * (the user's debts, a payment page that records the payment), and the server's own pages (one-time URLs, pages of the data file, placeholder images).
 */
final class CampusApi {
    private static final DateTimeFormatter KEY_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").withZone(ZoneOffset.UTC);
    private final CampusServer s;
    private final Map<String, String> once = new HashMap<>();
    /** Payment pages handed out: id to user and reference. */
    private final Map<String, JsonObject> checkouts = new HashMap<>();
    private final byte[] qrSecret = random(32).getBytes(StandardCharsets.US_ASCII);

    CampusApi(CampusServer s) {
        this.s = s;
        s.route("GET", "/campuspack-users/v3/api/app/version/check", this::version);
        s.route("GET", "/campuspack-lite-project/api/app/config", this::appConfig);
        s.route("GET", "/campuspack-lite-project/api/notifications", this::messages);
        s.route("PUT", "/campuspack-lite-project/api/notifications/{id}", this::markViewed);
        s.route("GET", "/campuspack-lite-project/api/notifications/{id}/url", r -> oneTime(message(r).getAsJsonObject("buttonConfig"), "targetUrl"));
        s.route("PUT", "/campuspack-notifications/api", this::pushToken);
        s.route("GET", "/campuspack-lite-project/api/widgets", r -> ok(widgetList(s, s.auth(r))));
        s.route("PUT", "/campuspack-lite-project/api/widgets", this::putWidgets);
        s.route("GET", "/campuspack-lite-project/api/widgets/web/{key}", r -> {
            JsonObject w = webWidget(r);
            return ok(obj("details", w.get("details"), "label", w.get("label")));
        });
        s.route("GET", "/campuspack-lite-project/api/widgets/web/{key}/auth-data", this::webAuthData);
        s.route("GET", "/campuspack-users/v3/api/widgets/credential", this::credentialWidget);
        s.route("GET", "/campuspack-wallet-services/api/widgets/debts", this::debtsWidget);
        s.route("GET", "/campuspack-access-control/api/widgets/hid", this::hidWidget);
        s.route("GET", "/campuspack-payments/api/payments", this::payments);
        s.route("GET", "/campuspack-payments/api/payments/{reference}/url", this::paymentUrl);
        s.route("GET", "/campuspack-payments/checkout/{id}", this::checkout);
        s.route("POST", "/campuspack-payments/checkout/{id}/pay", r -> checkoutEnd(r, true));
        s.route("POST", "/campuspack-payments/checkout/{id}/cancel", r -> checkoutEnd(r, false));
        s.route("GET", "/campuspack-payments/result", this::paymentResult);
        s.route("GET", "/campuspack-lite-project/api/advertisements", this::banners);
        s.route("GET", "/campuspack-lite-project/api/advertisements/{id}/url", r -> oneTime(banner(r), "url"));
        s.route("POST", "/campuspack-lite-project/api/advertisements/{id}/click", this::bannerClick);
        s.route("GET", "/campuspack-users/api/santander-advantages/config", this::servicesConfig);
        s.route("GET", "/campuspack-users/v3/api/santander-advantages/user", r -> ok(child(s.auth(r), "benefits")));
        s.route("PUT", "/campuspack-users/v3/api/santander-advantages/user", this::updateBenefits);
        s.route("GET", "/campuspack-users/santander-advantages/thank-you-page/{emitter}/url", this::thankYouPage);
        s.route("POST", "/campuspack-users/v3/api/gdpr/cancellation", this::gdprCancel);
        s.route("GET", "/campusdigital-service-desk/api/config/{productId}", r -> ok(requestTypes(r)));
        s.route("POST", "/campusdigital-service-desk/request/{productId}", this::supportRequest);
        s.route("POST", "/campusdigital-metrics/api/analytics/event", this::analyticsEvent);
        s.route("GET", "/campuspack-users/v3/api/entities/credentials-config", this::credentialsConfig);
        s.route("GET", "/campuspack-users/v3/api/user/credential", this::userCredential);
        s.route("GET", "/campuspack-access-control/api/entities/config", this::accessConfig);
        s.route("GET", "/campuspack-access-control/api/keys", this::qrKeys);
        s.route("GET", "/campuspack-access-control/api/salto/keys", this::saltoKeys);
        s.route("GET", "/campuspack-access-control/api/hid/configuration", r -> {
            s.auth(r);
            return ok(s.section("hid"));
        });
        s.route("POST", "/campuspack-access-control/api/hid/invitations", this::hidInvitation);
        s.route("GET", "/once/{id}", this::openOnce);
        s.route("GET", "/pages/{name}", this::page);
        s.route("GET", "/img/{name}", this::image);
    }

    private static boolean bool(JsonObject o, String name) {
        return o.get(name) != null && o.get(name).getAsBoolean();
    }

    private static int number(JsonObject o, String name, int otherwise) {
        return o.get(name) == null ? otherwise : o.get(name).getAsInt();
    }

    private static String username(Req r) {
        return str(r.user, "username");
    }

    // ---- app

    private Object version(Req r) {
        String id = r.query.get("applicationId"), platform = r.query.get("platform"), version = r.query.get("version");
        if (id == null || platform == null || version == null) {
            throw new HttpError(400, "applicationId, platform and version are required");
        }
        JsonObject app = s.section("app"), platforms = child(app, "platforms");
        if (!id.equals(str(app, "applicationId")) || !(platforms.get(platform) instanceof JsonObject p)) {
            throw new HttpError(404, "Unknown application " + id + " on " + platform);
        }
        String status = compare(version, str(p, "minimum")) < 0 ? "FORCE_UPDATE" : compare(version, str(p, "latest")) < 0 ? "UPDATE" : "OK";
        return obj("result", result("OK", "Success", 200), "data", status);
    }

    /** Compares dotted versions part by part as numbers; a missing bound compares equal. */
    private static int compare(String a, String b) {
        if (b == null) {
            return 0;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? Integer.parseInt(x[i]) : 0, i < y.length ? Integer.parseInt(y[i]) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private Object appConfig(Req r) {
        s.auth(r);
        return ok(obj("entity", obj("name", str(s.entity(), "name"), "theme", s.entity().get("theme"))));
    }

    // ---- messages and push

    private Object messages(Req r) {
        List<String> viewed = strings(list(s.auth(r), "viewedNotifications"));
        JsonObject n = s.section("notifications");
        return ok(obj("entityNotifications", withViews(list(n, "entity"), viewed), "santanderNotifications", withViews(list(n, "santander"), viewed)));
    }

    private static JsonArray withViews(JsonArray messages, List<String> viewed) {
        JsonArray out = new JsonArray();
        for (JsonElement m : messages) {
            JsonObject copy = m.getAsJsonObject().deepCopy();
            copy.addProperty("view", viewed.contains(str(copy, "id")));
            out.add(copy);
        }
        return out;
    }

    private JsonObject message(Req r) {
        s.auth(r);
        JsonObject n = s.section("notifications");
        for (String group : List.of("entity", "santander")) {
            for (JsonElement m : list(n, group)) {
                if (r.arg(1).equals(str(m.getAsJsonObject(), "id"))) {
                    return m.getAsJsonObject();
                }
            }
        }
        throw new HttpError(404, "No notification " + r.arg(1));
    }

    private Object markViewed(Req r) {
        message(r);
        JsonArray viewed = list(r.user, "viewedNotifications");
        if (!strings(viewed).contains(r.arg(1))) {
            viewed.add(r.arg(1));
        }
        return ok(null);
    }

    private Object pushToken(Req r) {
        s.auth(r);
        String token = str(r.jsonObject(), "token");
        if (token == null || token.isBlank()) {
            throw new HttpError(400, "token is required");
        }
        s.fcmTokens.put(username(r), token);
        return ok(null);
    }

    /** A URL of this server that redirects once to target, then answers 410. */
    private Object oneTime(JsonObject holder, String field) {
        String target = str(holder, field);
        if (target == null) {
            throw new HttpError(404, "There is no address to open");
        }
        String id = random(12);
        once.put(id, target);
        return ok(obj("url", s.base + "/once/" + id));
    }

    private Object openOnce(Req r) {
        String target = once.remove(r.arg(1));
        return target == null ? Reply.html(410, CampusServer.page("Link expired", "<p>This link has already been used.</p>")) : Reply.redirect(target);
    }

    private Object page(Req r) {
        JsonElement html = child(s.data, "pages").get(r.arg(1));
        if (html == null) {
            throw new HttpError(404, "No page " + r.arg(1));
        }
        return Reply.html(200, CampusServer.page(r.arg(1), html.getAsString()));
    }

    /** A solid PNG: the colour of a six-digit hex name, else one derived from the name. */
    private Object image(Req r) throws IOException {
        String name = r.arg(1).replaceFirst("\\.png$", "");
        int rgb = name.matches("[0-9a-fA-F]{6}") ? Integer.parseInt(name, 16) : name.hashCode() & 0xFFFFFF;
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        var g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 32, 32);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    // ---- widgets

    /** The widget list as the user sees it: the user's saved order first, then the data file's order. */
    static JsonArray widgetList(CampusServer s, JsonObject user) {
        List<JsonObject> all = new ArrayList<>();
        list(s.data, "widgets").forEach(w -> all.add(w.getAsJsonObject()));
        List<String> order = strings(list(user, "widgetOrder"));
        all.sort(Comparator.comparingInt(w -> order.contains(str(w, "key")) ? order.indexOf(str(w, "key")) : order.size() + number(w, "order", 0)));
        JsonArray out = new JsonArray();
        for (JsonObject w : all) {
            out.add(obj("key", str(w, "key"), "name", str(w, "name"), "serviceName", str(w, "serviceName"), "order", out.size(),
                    "size", str(w, "size"), "type", str(w, "type"), "contentEmitter", str(w, "contentEmitter")));
        }
        return out;
    }

    private JsonObject widget(String key) {
        for (JsonElement w : list(s.data, "widgets")) {
            if (key.equals(str(w.getAsJsonObject(), "key"))) {
                return w.getAsJsonObject();
            }
        }
        throw new HttpError(404, "No widget " + key);
    }

    /** The saved order is the list sent, sorted by its "order" fields. */
    private Object putWidgets(Req r) {
        s.auth(r);
        JsonElement body = r.json();
        if (!body.isJsonArray()) {
            throw new HttpError(400, "A JSON array of widgets is required");
        }
        List<JsonObject> sent = new ArrayList<>();
        body.getAsJsonArray().forEach(w -> sent.add(w.getAsJsonObject()));
        sent.sort(Comparator.comparingInt(w -> number(w, "order", 0)));
        JsonArray keys = new JsonArray();
        for (JsonObject w : sent) {
            String key = str(w, "key");
            if (key == null || strings(keys).contains(key)) {
                throw new HttpError(400, "Each widget must have a key, once");
            }
            widget(key);
            keys.add(key);
        }
        r.user.add("widgetOrder", keys);
        return ok(widgetList(s, r.user));
    }

    private JsonObject webWidget(Req r) {
        s.auth(r);
        JsonObject w = widget(r.arg(1));
        if (!(w.get("details") instanceof JsonObject)) {
            throw new HttpError(404, "Widget " + r.arg(1) + " is not a web widget");
        }
        return w;
    }

    /** An entity token of the user's session and a signed token for the service ("jwe"). */
    private Object webAuthData(Req r) throws GeneralSecurityException {
        String method = str(webWidget(r).getAsJsonObject("details"), "method");
        if (!"auth".equals(method) && !"auth-self-hosted".equals(method)) {
            throw new HttpError(400, "Widget " + r.arg(1) + " needs no auth data");
        }
        JsonObject token = s.signIn.entityToken(r);
        long exp = SignIn.now() + token.get("expires_in").getAsLong();
        String jwe = SignIn.jwt(obj("iss", s.base, "sub", username(r), "aud", r.arg(1), "target", r.query.get("target"), "iat", SignIn.now(), "exp", exp));
        return ok(obj("details", obj("entityToken", obj("accessToken", str(token, "access_token"), "accessTokenExpiration", exp), "jwe", jwe)));
    }

    private Object credentialWidget(Req r) {
        JsonObject p = child(s.auth(r), "profile"), ac = child(s.data, "accessControl");
        return ok(obj("details", obj("givenName", str(p, "givenName"), "surnames", str(p, "surnames"), "photo", str(p, "photo"),
                        "tuitionNumber", str(p, "tuitionNumber"), "accessControl", bool(ac, "ble") || bool(ac, "nfc") || bool(ac, "qr"),
                        "santanderBrandLogo", bool(s.entity(), "santanderBrandLogo")),
                "label", widget("credential").get("label")));
    }

    /** Badge and description from the user's pending or expired debts. */
    private Object debtsWidget(Req r) {
        s.auth(r);
        int n = 0;
        double total = 0;
        String currency = "";
        for (JsonElement e : list(r.user, "debts")) {
            JsonObject d = e.getAsJsonObject();
            if (List.of("pending", "expired").contains(String.valueOf(str(d, "status")).toLowerCase(Locale.ROOT))) {
                n++;
                total += d.get("amount").getAsDouble();
                currency = str(d, "currency");
            }
        }
        String color = n > 0 ? "#C62828" : "#2E7D32";
        String text = n == 0 ? "No pending payments" : String.format(Locale.ROOT, "%d pending: %.2f %s", n, total, currency);
        return ok(obj("details", obj("icon", widget("debts").get("icon"), "description", text, "status", color, "badge", n),
                "label", n == 0 ? null : obj("text", "Pending", "color", color)));
    }

    // ---- payments (the payments part): the user's "debts", paid on a page of this server

    private static JsonObject paymentsOk(Object data) {
        return obj("data", data, "result", obj("code", 0, "message", "OK"));
    }

    private static String status(JsonObject debt) {
        return String.valueOf(str(debt, "status")).toLowerCase(Locale.ROOT);
    }

    private Object payments(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(s.auth(r), "debts")) {
            JsonObject d = e.getAsJsonObject();
            out.add(obj("reference", str(d, "reference"), "concept", str(d, "concept"), "amount", amount(d),
                    "currency", str(d, "currency"), "status", status(d), "expirationDate", str(d, "expirationDate"),
                    "paidAt", str(d, "paidAt"), "additionalData", d.get("additionalData") instanceof JsonArray a ? a : new JsonArray()));
        }
        return paymentsOk(out);
    }

    private static String amount(JsonObject debt) {
        return String.format(Locale.ROOT, "%.2f", debt.get("amount").getAsDouble());
    }

    private static JsonObject debt(JsonObject user, String reference) {
        for (JsonElement e : list(user, "debts")) {
            if (reference.equals(str(e.getAsJsonObject(), "reference"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A page of this server where the user pays a pending debt. */
    private Object paymentUrl(Req r) {
        JsonObject d = debt(s.auth(r), r.arg(1));
        if (d == null) {
            throw new HttpError(404, "No payment " + r.arg(1));
        }
        if (!"pending".equals(status(d))) {
            throw new HttpError(400, "Payment " + r.arg(1) + " is not pending");
        }
        String id = random(12);
        checkouts.put(id, obj("user", username(r), "reference", r.arg(1)));
        return paymentsOk(obj("url", s.base + "/campuspack-payments/checkout/" + id));
    }

    /** The pending debt of a payment page; null when the page or the debt is unknown or not pending. */
    private JsonObject checkoutDebt(Req r) {
        JsonObject c = checkouts.get(r.arg(1)), user = c == null ? null : s.findUser(str(c, "user"));
        JsonObject d = user == null ? null : debt(user, str(c, "reference"));
        return d != null && "pending".equals(status(d)) ? d : null;
    }

    private Reply checkoutError() {
        return Reply.html(404, CampusServer.page("Payment error", "<h1>This payment cannot be made</h1><p>It is unknown or not pending.</p>"
                + "<p><a href=\"" + s.base + "/campuspack-payments/result?nbResponse=Error\">Back</a></p>"));
    }

    private Object checkout(Req r) {
        JsonObject d = checkoutDebt(r);
        if (d == null) {
            return checkoutError();
        }
        String action = s.base + "/campuspack-payments/checkout/" + r.arg(1);
        return Reply.html(200, CampusServer.page("Payment", "<h1>" + CampusServer.esc(str(d, "concept")) + "</h1>"
                + "<p class=\"amount\">" + amount(d) + " " + CampusServer.esc(str(d, "currency")) + "</p>"
                + "<form method=\"post\" action=\"" + action + "/pay\"><button type=\"submit\">Pay</button></form>"
                + "<form method=\"post\" action=\"" + action + "/cancel\"><button type=\"submit\">Cancel</button></form>"));
    }

    /** Pay records the debt as paid now; both answer with a redirect to the result address. */
    private Object checkoutEnd(Req r, boolean pay) {
        JsonObject d = checkoutDebt(r);
        if (d == null) {
            return checkoutError();
        }
        if (pay) {
            d.addProperty("status", "paid");
            d.addProperty("paidAt", LocalDate.now(ZoneOffset.UTC).toString());
        }
        return Reply.redirect(s.base + "/campuspack-payments/result?nbResponse=" + (pay ? "Aprobado" : "Rechazado")
                + "&reference=" + CampusServer.enc(str(d, "reference")));
    }

    private Object paymentResult(Req r) {
        String title = switch (String.valueOf(r.query.get("nbResponse"))) {
            case "Aprobado" -> "Payment approved";
            case "Rechazado" -> "Payment cancelled";
            default -> "Payment failed";
        };
        return Reply.html(200, CampusServer.page(title, "<h1>" + title + "</h1><p>"
                + CampusServer.esc(Objects.toString(r.query.get("reference"), "")) + "</p>"));
    }

    private Object hidWidget(Req r) {
        s.auth(r);
        JsonObject w = widget("hid");
        boolean issued = s.invitations.stream().anyMatch(i -> username(r).equals(str(i, "user")));
        return ok(obj("details", obj("title", str(w, "name"), "icon", w.get("icon"),
                        "description", issued ? "Mobile key issued" : "Mobile key not activated",
                        "status", issued ? "#2E7D32" : "#9E9E9E", "badge", 0),
                "label", w.get("label")));
    }

    // ---- banners

    private Object banners(Req r) {
        s.auth(r);
        JsonObject b = s.section("banners");
        return ok(obj("entityBanners", byPosition(list(b, "entity")), "santanderBanners", byPosition(list(b, "santander"))));
    }

    private static List<JsonElement> byPosition(JsonArray banners) {
        List<JsonElement> out = new ArrayList<>(banners.asList());
        out.sort(Comparator.comparingInt(e -> number(e.getAsJsonObject(), "position", 0)));
        return out;
    }

    private JsonObject banner(Req r) {
        s.auth(r);
        JsonObject b = s.section("banners");
        for (String group : List.of("entity", "santander")) {
            for (JsonElement e : list(b, group)) {
                if (r.arg(1).equals(str(e.getAsJsonObject(), "id"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        for (JsonElement e : list(child(s.data, "benefits"), "benefictBanners")) {
            if (r.arg(1).equals(str(e.getAsJsonObject(), "id"))) {
                return e.getAsJsonObject();
            }
        }
        throw new HttpError(404, "No banner " + r.arg(1));
    }

    private Object bannerClick(Req r) {
        banner(r);
        s.bannerClicks.add(obj("bannerId", r.arg(1), "user", username(r), "body", r.body.isBlank() ? null : r.json()));
        return ok(null);
    }

    // ---- benefits (santander advantages), terms, GDPR, support

    private Object servicesConfig(Req r) {
        s.auth(r);
        apiVersion(r, "4.0.0");
        JsonObject e = s.entity();
        String color = str(e.getAsJsonObject("theme").getAsJsonObject("colors"), "primary");
        return ok(obj("santanderAdvantages", s.section("benefits"), "theme", obj("locale", str(e, "locale"), "mainColor", color, "name", str(e, "name")),
                "entityName", str(e, "name"), "entityId", str(e, "id")));
    }

    /** Merges the profile fields sent and replaces the terms sent (by id; ids from the config's checkboxes). */
    private Object updateBenefits(Req r) {
        s.auth(r);
        JsonObject body = r.jsonObject(), b = child(r.user, "benefits");
        JsonObject profile = body.get("userProfile") instanceof JsonObject p ? p : new JsonObject();
        String mail = str(profile, "personalMail");
        if (mail != null && !mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new HttpError(400, "personalMail is not an e-mail address");
        }
        List<String> known = new ArrayList<>();
        list(child(s.section("benefits"), "feedTable"), "checkbox").forEach(c -> known.add(str(c.getAsJsonObject(), "id")));
        JsonArray terms = body.get("termsOfService") instanceof JsonArray t ? t : new JsonArray();
        for (JsonElement t : terms) {
            if (!known.contains(str(t.getAsJsonObject(), "id"))) {
                throw new HttpError(400, "Unknown term " + str(t.getAsJsonObject(), "id"));
            }
        }
        profile.entrySet().forEach(e -> {
            if (!e.getValue().isJsonNull()) {
                child(b, "userProfile").add(e.getKey(), e.getValue());
            }
        });
        JsonArray mine = list(b, "termsOfService");
        for (JsonElement t : terms) {
            mine.asList().removeIf(m -> str(m.getAsJsonObject(), "id").equals(str(t.getAsJsonObject(), "id")));
            mine.add(t);
        }
        return ok(b);
    }

    private Object thankYouPage(Req r) {
        s.auth(r);
        apiVersion(r, "4.1.0");
        JsonObject page = s.section("benefits").getAsJsonObject("bl".equals(r.arg(1)) ? "thankYouPageBL" : "thankYouPage");
        return oneTime(page == null ? null : page.getAsJsonObject("buttonConfig"), "targetUrl");
    }

    /** Records the reason and withdraws every term the user had accepted. */
    private Object gdprCancel(Req r) {
        s.auth(r);
        if (!(r.jsonObject().get("data") instanceof JsonObject d)) {
            throw new HttpError(400, "data is required");
        }
        s.gdprCancellations.add(obj("user", username(r), "data", d));
        list(child(r.user, "benefits"), "termsOfService").forEach(t -> t.getAsJsonObject().addProperty("status", false));
        return ok(null);
    }

    private JsonArray requestTypes(Req r) {
        s.auth(r);
        if (!(s.section("supportRequestTypes").get(r.arg(1)) instanceof JsonArray groups)) {
            throw new HttpError(404, "No request types for " + r.arg(1));
        }
        return groups;
    }

    private Object supportRequest(Req r) {
        JsonArray groups = requestTypes(r);
        JsonObject body = r.jsonObject();
        String requestId = str(body, "requestId"), title = str(body, "title"), message = str(body, "message");
        if (title == null || title.isBlank() || message == null || message.isBlank()) {
            throw new HttpError(400, "title and message are required");
        }
        boolean known = false;
        for (JsonElement g : groups) {
            for (JsonElement t : list(g.getAsJsonObject(), "requests")) {
                known |= str(t.getAsJsonObject(), "requestId").equals(requestId);
            }
        }
        if (!known) {
            throw new HttpError(400, "Unknown requestId " + requestId);
        }
        String ticket = "SR-" + (s.supportRequests.size() + 1);
        s.supportRequests.add(obj("user", username(r), "productId", r.arg(1), "requestId", requestId, "title", title,
                "message", message, "language", r.header("Accept-Language"), "ticket", ticket));
        return ok(obj("ticket", ticket));
    }

    /** Signed in or not (the first open of the day may come before sign-in); a bad token still gets 401. */
    private Object analyticsEvent(Req r) {
        if (r.header("Authorization") != null) {
            s.auth(r);
        }
        JsonObject event = r.jsonObject().deepCopy();
        if (str(event, "event") == null || str(event, "event").isBlank()) {
            throw new HttpError(400, "event is required");
        }
        if (r.user != null) {
            event.addProperty("user", username(r));
        }
        s.events.add(event);
        return ok(null);
    }

    // ---- credentials and access control

    /** One theme per entity: the app's (the default) and any "otherEntities" of the data file. */
    private Object credentialsConfig(Req r) {
        s.auth(r);
        apiVersion(r, "4.1.0");
        List<JsonElement> entities = new ArrayList<>(List.of(s.entity()));
        entities.addAll(list(s.data, "otherEntities").asList());
        JsonArray out = new JsonArray();
        for (JsonElement el : entities) {
            JsonObject e = el.getAsJsonObject(), theme = child(e, "theme");
            out.add(obj("isDefault", str(e, "id").equals(str(s.entity(), "id")), "entity", obj("entityId", str(e, "id"), "name", str(e, "name")),
                    "colors", theme.get("colors"), "logos", theme.get("logos"), "credentialBackground", e.get("credentialBackground"),
                    "santanderBrandLogo", e.get("santanderBrandLogo")));
        }
        return ok(out);
    }

    private Object userCredential(Req r) {
        s.auth(r);
        apiVersion(r, "4.0.1");
        if (!(r.user.get("credentials") instanceof JsonArray entities)) {
            throw new HttpError(404, "The user has no credential");
        }
        return ok(obj("person", obj("personName", obj("fullName", CampusServer.fullName(r.user))), "userEntities", entities));
    }

    private JsonObject accessControl(Req r, String method) {
        s.auth(r);
        JsonObject ac = s.section("accessControl");
        if (method != null && !bool(ac, method)) {
            throw new HttpError(403, method + " access is not enabled for this entity");
        }
        return ac;
    }

    private Object accessConfig(Req r) {
        JsonObject ac = accessControl(r, null);
        return ok(obj("name", str(s.entity(), "name"), "id", str(s.entity(), "id"), "ble", bool(ac, "ble"), "nfc", bool(ac, "nfc"), "qr", bool(ac, "qr")));
    }

    /** Consecutive windows of qrKeySeconds from the current one; each key is an HMAC of user and window. */
    private Object qrKeys(Req r) throws GeneralSecurityException {
        JsonObject ac = accessControl(r, "qr");
        int count = number(ac, "qrKeyCount", 10), seconds = number(ac, "qrKeySeconds", 30);
        long now = SignIn.now(), first = now - now % seconds;
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(qrSecret, "HmacSHA256"));
        JsonArray keys = new JsonArray();
        for (int i = 0; i < count; i++) {
            long start = first + (long) i * seconds;
            String value = HexFormat.of().formatHex(mac.doFinal((username(r) + ":" + start / seconds).getBytes(StandardCharsets.UTF_8)), 0, 16);
            JsonObject key = obj("value", value, "startDate", KEY_TIME.format(Instant.ofEpochSecond(start)),
                    "expirationDate", KEY_TIME.format(Instant.ofEpochSecond(start + seconds)), "seconds", seconds);
            keys.add(key);
            JsonObject issued = key.deepCopy();
            issued.addProperty("user", username(r));
            s.qrKeys.add(issued);
        }
        String provider = str(ac, "qrProvider") == null ? "inova" : str(ac, "qrProvider");
        return ok(obj("providedKeys", List.of(obj("provider", provider, "keys", keys))));
    }

    /** The user's key; forceKey=true replaces it with a new one. */
    private Object saltoKeys(Req r) {
        JsonObject ac = accessControl(r, "ble");
        String key = str(r.user, "saltoKey");
        if (key == null || "true".equals(r.query.get("forceKey"))) {
            key = random(32);
            r.user.addProperty("saltoKey", key);
        }
        return ok(obj("keys", List.of(obj("name", str(ac, "bleProvider") == null ? "Salto" : str(ac, "bleProvider"), "value", key))));
    }

    private Object hidInvitation(Req r) {
        s.auth(r);
        s.section("hid");
        // A user's hidInvitation, where the data gives one (e.g. "" for a code HID refuses), else a new code.
        String code = str(r.user, "hidInvitation") != null ? str(r.user, "hidInvitation")
                : random(8).toUpperCase(Locale.ROOT).replaceAll("(.{4})(?!$)", "$1-");
        s.invitations.add(obj("user", username(r), "code", code, "request", r.body.isBlank() ? null : r.json()));
        return ok(obj("hid", obj("invitation", obj("code", code))));
    }
}
