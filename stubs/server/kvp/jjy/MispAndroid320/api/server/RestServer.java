// Stand-in for the app's REST API and web server (RfService / RfConstants hosts), on 127.0.0.1.
package kvp.jjy.MispAndroid320.api.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import javax.crypto.Cipher;

/**
 * Answers the app's API paths (under /pb-api/: the url_* strings of res/values and the ApiClient paths)
 * from {@link RestState}; an API path without a route is not found (404); every other GET is a web page
 * built from the request. API replies use the app's envelope {"resultCode", "resultMsg", "data"}.
 *
 * <p>Start: {@code new RestServer(0).start().pointAppHere()} (tests), or {@code main [port]}.
 */
public final class RestServer {

    /** The app's server setting (RfConstants.SERVER_URL_PROPERTY). */
    public static final String SETTING = "obvivik.server.url";
    public static final int DEFAULT_PORT = 8480;

    static final String OK = "0000";

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, BiFunction<Request, RestState, JsonObject>> routes = new HashMap<>();
    private final RestState state = new RestState();
    private final HttpServer server;

    public RestServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        routes.put("/pb-api/mobile/pubcert/valid-auth", RestServer::validPubCertAuth);
        routes.put("/pb-api/mobile/pubcert/check", RestServer::checkPubCert);
        routes.put("/pb-api/mobile/pubcert/auth-result", RestServer::pubCertAuthResult);
        routes.put("/pb-api/mobile/cert/list", RestServer::certList);
        routes.put("/pb-api/mobile/auth/simple-verify", RestServer::simpleVerify);
        routes.put("/pb-api/mobile/auth/login", RestServer::login);
        routes.put("/pb-api/mobile/auth/sms-send", RestServer::smsSend);
        routes.put("/pb-api/mobile/auth/sms-check", RestServer::smsCheck);
        routes.put("/pb-api/mobile/auth/password", RestServer::setPassword);
        routes.put("/pb-api/mobile/app/version", RestServer::appVersion);
        routes.put("/pb-api/mobile/terms/agree", RestServer::termsAgree);
        routes.put("/pb-api/mobile/terms/opt-change", RestServer::optTermChange);
        routes.put("/pb-api/mobile/payment/svc-able", RestServer::svcAble);
        routes.put("/pb-api/mobile/payment/mtrans-data", RestServer::mtransData);
        routes.put("/pb-api/mobile/card/pay-card-list", RestServer::memberCards);
        routes.put("/pb-api/mobile/card/card-list", RestServer::memberCards);
        routes.put("/pb-api/mobile/payment/qr/sel-card-list", RestServer::memberCards);
        routes.put("/pb-api/mobile/card/app-auth-card-list", RestServer::appAuthCards);
        routes.put("/pb-api/mobile/push/svc", RestServer::pushService);
        routes.put("/pb-api/mobile/push/msg-list", RestServer::pushMessages);
        routes.put("/pb-api/mobile/push/msg-read", (r, s) -> markPushMessage(r, s, "readYn"));
        routes.put("/pb-api/mobile/push/msg-click", (r, s) -> markPushMessage(r, s, "clickYn"));
        routes.put("/pb-api/mobile/push/msg-delete", RestServer::deletePushMessages);
        routes.put("/pb-api/mobile/openpay/history", RestServer::openPayHistory);
        routes.put("/pb-api/mobile/member/my-info", RestServer::myInfo);
        routes.put("/pb-api/mobile/card/order", RestServer::cardOrder);
        routes.put("/pb-api/mobile/payment/card-check", RestServer::cardCheck);
        routes.put("/pb-api/mobile/payment/isp-pwd", RestServer::ispPassword);
        routes.put("/pb-api/mobile/payment/point-bc", RestServer::pointBc);
        routes.put("/pb-api/mobile/payment/approve", RestServer::approve);
        routes.put("/pb-api/mobile/payment/cancel", RestServer::cancel);
        routes.put("/pb-api/mobile/payment/detect", RestServer::detect);
        routes.put("/pb-api/mobile/payment/retry", (r, s) -> checkedTransaction(r, s) == null
                ? trance("3162", "추가 인증 정보가 일치하지 않습니다") : trance("3161", ""));
        routes.put("/pb-api/mobile/payment/cert-data", RestServer::certData);
        routes.put("/pb-api/mobile/payment/reserve", RestServer::reserve);
        routes.put("/pb-api/mobile/payment/prediscount", RestServer::preDiscount);
        routes.put("/pb-api/mobile/payment/trans-log", RestServer::transLog);
        routes.put("/pb-api/mobile/payment/quataza-check", (r, s) -> payCheck(r, s, true));
        routes.put("/pb-api/mobile/payment/acct-check", (r, s) -> payCheck(r, s, false));
        routes.put("/pb-api/mobile/hce/event-list", (r, s) -> reply(OK, "", s.hceEvents()));
        routes.put("/pb-api/mobile/log/visit", RestServer::visitLog);
        routes.put("/pb-api/mobile/app/init-props", RestServer::initProps);
        routes.put("/pb-api/mobile/payment/qr/info", RestServer::qrInfo);
        routes.put("/pb-api/mobile/payment/qr/order-verify", RestServer::orderVerify);
        routes.put("/pb-api/mobile/payment/qr/authorize", RestServer::qrAuthorize);
        routes.put("/pb-api/mobile/payment/qr/cpm-auth", RestServer::cpmAuth);
        routes.put("/pb-api/mobile/money/info", RestServer::moneyInfo);
        routes.put("/pb-api/mobile/money/tax-info", RestServer::moneyTaxInfo);
        routes.put("/pb-api/mobile/mcb/auth-info", RestServer::mcbAuthInfo);
        routes.put("/pb-api/mobile/mcb/tr-card", RestServer::mcbTrCard);
        routes.put("/pb-api/mobile/mcb/now-charge", RestServer::mcbNowCharge);
        routes.put("/pb-api/mobile/mcb/auto-charge", RestServer::mcbAutoCharge);
        routes.put("/pb-api/mobile/mcb/change-type", RestServer::mcbChangeType);
        routes.put("/pb-api/mobile/mcb/teen-discount", RestServer::mcbTeenDiscount);
        routes.put("/hkhcelib/sync", RestServer::mcbSync);
        routes.put("/pb-api/mobile/isp/card-info", RestServer::ispCardInfo);
        routes.put("/pb-api/mobile/isp/card-pwd-status", RestServer::ispCardPwdStatus);
        routes.put("/pb-api/mobile/isp/card-issue", RestServer::ispCardIssue);
        routes.put("/pb-api/mobile/isp/copy-request", RestServer::ispCopyRequest);
        routes.put("/pb-api/mobile/isp/copy-topc", RestServer::ispCopyToPc);
        routes.put("/pb-api/mobile/card-issue/scrapping", RestServer::cardIssueScrapping);
    }

    public RestServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public RestState state() {
        return state;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app (same JVM) at this server. */
    public RestServer pointAppHere() {
        System.setProperty(SETTING, url());
        return this;
    }

    public static void main(String[] args) throws IOException {
        RestServer server = new RestServer(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT).start();
        System.out.println("REST stand-in on " + server.url());
    }

    // ---- HTTP ----

    /** One request: path, query, body (JSON, or form fields as a JSON object) and cookies. */
    static final class Request {
        final String method;
        final String path;
        final JsonObject query = new JsonObject();
        final JsonObject body;
        final String rawBody;
        final Map<String, String> cookies = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getRawPath();
            parseForm(exchange.getRequestURI().getRawQuery(), query);
            rawBody = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject parsed = new JsonObject();
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(rawBody, parsed);
            } else if (!rawBody.isBlank()) {
                JsonElement element = JsonParser.parseString(rawBody);
                if (element.isJsonObject()) parsed = element.getAsJsonObject();
                else parsed.add("value", element);
            }
            body = parsed;
            String cookie = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String part : cookie.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }

        /** Body and query together (body wins). */
        JsonObject params() {
            JsonObject all = query.deepCopy();
            for (Map.Entry<String, JsonElement> e : body.entrySet()) all.add(e.getKey(), e.getValue());
            return all;
        }

        String get(String key) {
            return RestState.text(params(), key);
        }

        private static void parseForm(String text, JsonObject into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                into.addProperty(key, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request;
            try {
                request = new Request(exchange);
            } catch (RuntimeException e) {
                send(exchange, 400, "text/plain", "bad request: " + e.getMessage());
                return;
            }
            BiFunction<Request, RestState, JsonObject> route = routes.get(request.path);
            if (route != null) {
                sendJson(exchange, route.apply(request, state));
            } else if ("GET".equals(request.method) && !request.path.startsWith("/pb-api/")) {
                send(exchange, 200, "text/html; charset=utf-8", page(request, state));
            } else {
                send(exchange, 404, "text/plain", "no page " + request.path);
            }
        } finally {
            exchange.close();
        }
    }

    private void sendJson(HttpExchange exchange, JsonObject reply) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static JsonObject reply(String code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("resultCode", code);
        reply.addProperty("resultMsg", message);
        reply.add("data", data);
        return reply;
    }

    static JsonObject fail(String code, String message) {
        return reply(code, message, null);
    }

    static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    // ---- certificates ----

    /** The part between the PEM markers, as the app sends it (URL-encoded DN). */
    static String pemContent(String pem) {
        return pem.replace("-----BEGIN CERTIFICATE-----", "").replace("-----END CERTIFICATE-----", "").trim();
    }

    /** Registers the public certificate the app issues (Trance reply div 0612). */
    static JsonObject validPubCertAuth(Request r, RestState s) {
        JsonObject data = new JsonObject();
        data.addProperty("recDiv", "0612");
        String pem = r.get("pubcert");
        if (pemContent(pem).isEmpty() || r.get("rvalue").isEmpty()) {
            data.addProperty("resultCode", "01");
            data.addProperty("recData", "인증서 정보가 없습니다");
            return reply(OK, "인증서 정보가 없습니다", data);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("cardcCd", r.get("cardcCd"));
        entry.addProperty("rvalue", r.get("rvalue"));
        entry.addProperty("sessionid", r.get("sessionid"));
        s.putPubCert(pem, entry);
        data.addProperty("resultCode", "00");
        data.addProperty("recData", r.get("sessionid"));
        return reply(OK, "인증서가 등록되었습니다", data);
    }

    /** Payment step: the certificate must have been registered for the same card company. */
    static JsonObject checkPubCert(Request r, RestState s) {
        JsonObject data = new JsonObject();
        JsonObject entry = s.pubCert(r.get("pubcert"));
        if (entry == null) {
            data.addProperty("resultCode", "10");
            data.addProperty("msg", "등록되지 않은 인증서입니다");
        } else if (!RestState.text(entry, "cardcCd").equals(r.get("cardcCd"))) {
            data.addProperty("resultCode", "11");
            data.addProperty("msg", "카드사가 다른 인증서입니다");
        } else {
            JsonObject session = new JsonObject();
            session.addProperty("pubcert", r.get("pubcert"));
            session.addProperty("vcserial", r.get("vcserial"));
            session.addProperty("payReqTno", r.get("payReqTno"));
            data.addProperty("resultCode", "00");
            data.addProperty("msg", "");
            data.addProperty("tempOutsessionid", s.openAuthSession(session));
            data.addProperty("outrvalue", r.get("rvalue"));
        }
        return reply(OK, RestState.text(data, "msg"), data);
    }

    /** Result of a certificate signature for a payment: known certificate, echoes the payment's numbers. */
    static JsonObject pubCertAuthResult(Request r, RestState s) {
        if (s.pubCert(r.get("cert")) == null) return fail("1001", "등록되지 않은 인증서입니다");
        if (r.get("pubsign").isEmpty()) return fail("1002", "서명 값이 없습니다");
        JsonObject data = new JsonObject();
        data.addProperty("tno", r.get("tno"));
        data.addProperty("vpAutTno", r.get("vpAutTno"));
        data.addProperty("idauTid", r.get("idauTid"));
        return reply(OK, "", data);
    }

    /** ISP certificates of a member: one per card that carries a vcSerial. */
    static JsonObject certList(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonArray certs = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (RestState.text(card, "vcSerial").isEmpty()) continue;
            JsonObject cert = new JsonObject();
            cert.addProperty("vcSerial", RestState.text(card, "vcSerial"));
            cert.addProperty("cardName", RestState.text(card, "cardName"));
            cert.addProperty("userName", RestState.text(member, "userName"));
            certs.add(cert);
        }
        JsonObject data = new JsonObject();
        data.addProperty("certLen", String.valueOf(certs.size()));
        data.add("certList", certs);
        return reply(OK, "", data);
    }

    // ---- member ----

    /** ISP password check: the keypad value must equal the member's stored encIspPw. */
    static JsonObject simpleVerify(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        if (!RestState.text(member, "encIspPw").equals(r.get("encIspPw"))) return fail("1002", "비밀번호가 일치하지 않습니다");
        JsonObject data = new JsonObject();
        data.addProperty("msgDiv", r.get("msgDiv"));
        data.addProperty("hpNum", RestState.text(member, "hpNum"));
        return reply(OK, "", data);
    }

    /** Login: member named by its number, password (or keypad value) checked; hands out a new login token and session, the member's auth info and money info, and AES keys sealed for the app. */
    static JsonObject login(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        String given = r.get("password").isEmpty() ? r.get("encData") : r.get("password");
        if (!RestState.text(member, "password").equals(given)) return fail("1002", "비밀번호가 일치하지 않습니다");
        member.addProperty("loginToken", s.newToken("LT"));
        member.addProperty("sessionId", s.newToken("SS"));
        JsonObject data = new JsonObject();
        data.addProperty("loginToken", RestState.text(member, "loginToken"));
        data.addProperty("svcMemNo", RestState.text(member, "svcMemNo"));
        JsonObject auth = new JsonObject();
        auth.addProperty("svcMemNo", RestState.text(member, "svcMemNo"));
        auth.addProperty("jnMemId", RestState.text(member, "memberId"));
        auth.addProperty("mnyMemNo", RestState.text(member, "quataZaNumber"));
        auth.addProperty("custNm", RestState.text(member, "userName"));
        auth.addProperty("bcCustNo", RestState.text(member, "custNo"));
        auth.addProperty("ciNo", RestState.text(member, "ciNo"));
        auth.addProperty("url", RestState.text(member, "myPageUrl"));
        auth.addProperty("pwdSetYn", "Y");
        auth.addProperty("sessionId", RestState.text(member, "sessionId"));
        JsonObject authRvo = new JsonObject();
        authRvo.addProperty("resCode", OK);
        authRvo.add("response", auth);
        data.add("mngAuthIfRVO", authRvo);
        JsonObject money = new JsonObject();
        money.addProperty("totAcmMny", "0");
        data.add("moneyInfo", member.has("moneyInfo") ? member.get("moneyInfo").deepCopy() : money);
        data.addProperty("backUrl", RestState.text(member, "backUrl"));
        // AES keys sealed with the installation's public key (uniqVal): a new one per login, and the member's own
        if (!r.get("uniqVal").isEmpty()) {
            if (RestState.text(member, "aesKey").isEmpty()) member.addProperty("aesKey", newAesKey());
            member.addProperty("sessionAesKey", newAesKey());
            try {
                data.addProperty("encKey", seal(r.get("uniqVal"), RestState.text(member, "sessionAesKey")));
                data.addProperty("defaultEncKey", seal(r.get("uniqVal"), RestState.text(member, "aesKey")));
            } catch (Exception e) {
                return fail("1006", "공개 키가 올바르지 않습니다");
            }
        }
        return reply(OK, "", data);
    }

    /** Phone check: a new six-digit code for the member (what the text message carries; tests read it as smsCode). */
    static JsonObject smsSend(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        member.addProperty("smsCode", String.format("%06d", new SecureRandom().nextInt(1000000)));
        member.remove("phoneChecked");
        return reply(OK, "", new JsonObject());
    }

    static JsonObject smsCheck(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        String code = RestState.text(member, "smsCode");
        if (code.isEmpty() || !code.equals(r.get("certifyNumber"))) return fail("1003", "인증번호가 일치하지 않습니다");
        member.remove("smsCode");
        member.addProperty("phoneChecked", "Y");
        return reply(OK, "", new JsonObject());
    }

    /** New app password (keypad value): a reset needs the phone check, a change a member that signed in with its password. */
    static JsonObject setPassword(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        boolean phoneChecked = "Y".equals(RestState.text(member, "phoneChecked"));
        if (!phoneChecked && ("Y".equals(r.get("resetYn")) || RestState.text(member, "loginToken").isEmpty())) {
            return fail("1004", "본인 확인이 필요합니다");
        }
        member.remove("phoneChecked");
        member.addProperty("password", r.get("newPassword"));
        return reply(OK, "", new JsonObject());
    }

    static String newAesKey() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return Base64.getEncoder().encodeToString(key);
    }

    /** RSA (PKCS#1) encryption of a Base64 key with a Base64 X.509 public key; Base64 result. */
    static String seal(String publicKey, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(Base64.getDecoder().decode(key)));
    }

    static JsonObject appVersion(Request r, RestState s) {
        String version = s.appVersion(r.get("osParam"));
        if (version == null) return fail("1003", "버전 정보가 없습니다");
        JsonObject data = new JsonObject();
        data.addProperty("osParam", r.get("osParam"));
        data.addProperty("appVersion", version);
        return reply(OK, "", data);
    }

    /** Stores one terms agreement (stagDvCd = stagYn) for a phone number, member or not yet; returns all of them. */
    static JsonObject termsAgree(Request r, RestState s) {
        if (r.get("encHpNo").isEmpty()) return fail("1005", "휴대폰 번호가 없습니다");
        if (r.get("stagDvCd").isEmpty()) return fail("1004", "약관 구분이 없습니다");
        return reply(OK, "", s.agreeTerms(r.get("encHpNo"), r.get("stagDvCd"), r.get("stagYn")));
    }

    /** Marketing / optional terms: merged into the member's optTerms. */
    static JsonObject optTermChange(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        if (!member.has("optTerms")) member.add("optTerms", new JsonObject());
        JsonObject optTerms = member.getAsJsonObject("optTerms");
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!isMemberKey(e.getKey())) optTerms.add(e.getKey(), e.getValue().deepCopy());
        }
        return reply(OK, "", optTerms.deepCopy());
    }

    // ---- payment ----

    /** Service check before a payment: a known member (its push token is kept) and, if a tid is given, a known transaction. */
    static JsonObject svcAble(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        String tid = r.get("tid");
        boolean able = member != null && (tid.isEmpty() || s.transaction(tid) != null);
        if (member != null && !r.get("dvcTkn").isEmpty()) member.addProperty("dvcTkn", r.get("dvcTkn"));
        JsonObject data = new JsonObject();
        data.addProperty("svcAbleYn", able ? "Y" : "N");
        data.addProperty("tid", tid);
        return reply(OK, able ? "" : (member == null ? "회원 정보가 없습니다" : "거래 정보가 없습니다"), data);
    }

    /** GET: the transaction stored under tid. POST (merchant side): stores one. */
    static JsonObject mtransData(Request r, RestState s) {
        String tid = r.get("tid");
        if (!"GET".equals(r.method)) {
            if (tid.isEmpty()) return fail("2002", "거래번호가 없습니다");
            s.putTransaction(tid, r.params());
            return reply(OK, "", s.transaction(tid).deepCopy());
        }
        JsonObject transaction = s.transaction(tid);
        if (transaction == null) return fail("2001", "거래 정보가 없습니다");
        JsonObject data = transaction.deepCopy();
        data.addProperty("appIdauTno", r.get("appIdauTno"));
        return reply(OK, "", data);
    }

    /** The cards of the member named in the request. */
    /** Push services of a member (ciNo): prcsCd "1" looks up the svcCd codes ("a|b"), "2" sets svcCd to svcAplcYn. */
    static JsonObject pushService(Request r, RestState s) {
        String svcCd = r.get("svcCd");
        if (svcCd.isEmpty()) return fail("3001", "서비스 코드가 없습니다");
        String prcsCd = r.get("prcsCd");
        if ("2".equals(prcsCd)) {
            String yn = r.get("svcAplcYn");
            if (!"Y".equals(yn) && !"N".equals(yn)) return fail("3002", "신청 여부가 없습니다");
            s.setPushService(r.get("ciNo"), svcCd, yn);
        } else if (!"1".equals(prcsCd)) {
            return fail("3003", "처리 구분이 없습니다");
        }
        JsonObject saved = s.pushServices(r.get("ciNo"));
        JsonObject yn = new JsonObject();
        JsonObject dates = new JsonObject();
        for (String code : svcCd.split("\\|")) {
            JsonObject entry = saved.getAsJsonObject(code);
            yn.addProperty(code, entry == null ? "N" : RestState.text(entry, "svcAplcYn"));
            dates.addProperty(code, entry == null ? "" : RestState.text(entry, "aplcDt"));
        }
        JsonObject data = new JsonObject();
        data.add("svcAplcYn", yn);
        data.add("aplcDt", dates);
        return reply(OK, "", data);
    }

    /** The member's push inbox, in the push server's envelope (appUserId, maxUserMsgId, msgs). */
    static JsonObject pushMessages(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonArray msgs = s.pushMessages(RestState.text(member, "svcMemNo"));
        int max = 0;
        for (JsonElement m : msgs) max = Math.max(max, RestState.number(m.getAsJsonObject(), "userMsgId"));
        JsonObject data = new JsonObject();
        data.addProperty("appUserId", RestState.text(member, "svcMemNo"));
        data.addProperty("code", OK);
        data.addProperty("maxUserMsgId", max);
        data.addProperty("msg", "");
        data.add("msgs", msgs);
        return reply(OK, "", data);
    }

    static JsonObject markPushMessage(Request r, RestState s, String flag) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        if (!s.markPushMessage(RestState.text(member, "svcMemNo"), r.get("msgId"), flag)) return fail("3101", "메시지가 없습니다");
        return reply(OK, "", new JsonObject());
    }

    static JsonObject deletePushMessages(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        int deleted = s.deletePushMessages(RestState.text(member, "svcMemNo"), "Y".equals(r.get("allYn")) ? null : r.get("userMsgId"));
        JsonObject data = new JsonObject();
        data.addProperty("deleted", deleted);
        return reply(OK, "", data);
    }

    static JsonObject openPayHistory(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonObject data = new JsonObject();
        data.add("list", member.has("openPayHistory") ? member.get("openPayHistory").deepCopy() : new JsonArray());
        return reply(OK, "", data);
    }

    /** The member information page: the member's name and phone, and the page's menus. */
    static JsonObject myInfo(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonArray userInfo = new JsonArray();
        userInfo.add(RestState.text(member, "userName"));
        userInfo.add(RestState.text(member, "hpNum"));
        JsonObject response = new JsonObject();
        response.add("userInfoData", userInfo);
        response.add("menuData", member.has("myInfoMenus") ? member.get("myInfoMenus").deepCopy() : new JsonArray());
        JsonObject data = new JsonObject();
        data.addProperty("code", OK);
        data.add("response", response);
        return reply(OK, "", data);
    }

    /** New order of the member's cards by token (ordrNo); cardStatCd 4000 deletes the card. */
    static JsonObject cardOrder(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonArray request = r.body.has("reqCardList") ? r.body.getAsJsonArray("reqCardList") : new JsonArray();
        if (request.size() == 0) return fail("2101", "카드 목록이 없습니다");
        JsonArray cards = member.getAsJsonArray("cards");
        JsonArray ordered = new JsonArray();
        java.util.Set<String> deleted = new java.util.HashSet<>();
        java.util.List<JsonObject> orderList = new java.util.ArrayList<>();
        for (JsonElement e : request) orderList.add(e.getAsJsonObject());
        orderList.sort(java.util.Comparator.comparingInt(o -> RestState.number(o, "ordrNo")));
        for (JsonObject o : orderList) {
            String token = RestState.text(o, "token");
            if ("4000".equals(RestState.text(o, "cardStatCd"))) {
                deleted.add(token);
                continue;
            }
            for (JsonElement c : cards) {
                if (isCard(c.getAsJsonObject(), token)) ordered.add(c);
            }
        }
        for (JsonElement c : cards) {
            JsonObject card = c.getAsJsonObject();
            if (deleted.stream().noneMatch(t -> isCard(card, t)) && !ordered.contains(c)) ordered.add(c);
        }
        member.add("cards", ordered);
        JsonObject data = new JsonObject();
        data.add("cardList", ordered.deepCopy());
        return reply(OK, "", data);
    }

    /** The app names a card by its token, or by its serial (cardSeq in the card lists, vcSerial of its certificate). */
    static boolean isCard(JsonObject card, String token) {
        if (token.isEmpty()) return false;
        for (String key : new String[] {"token", "cardSeq", "vcSerial"}) if (token.equals(RestState.text(card, key))) return true;
        return false;
    }

    static JsonObject memberCards(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonObject data = new JsonObject();
        data.add("cardList", member.getAsJsonArray("cards").deepCopy());
        return reply(OK, "", data);
    }

    /** Cards verified in the app (they carry an authNo) for the payment origin payFrom. */
    static JsonObject appAuthCards(Request r, RestState s) {
        JsonObject named = s.member(r.params());
        JsonArray cards = new JsonArray();
        for (JsonObject member : s.members()) {
            if (named != null && named != member) continue;
            for (JsonElement e : member.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (!RestState.text(card, "authNo").isEmpty() && RestState.text(card, "payFrom").equals(r.get("payFrom"))) {
                    cards.add(card.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("cardList", cards);
        return reply(OK, "", data);
    }

    // ---- ISP payment: card check, password, approval, cancel (Trance replies: recDiv, recData ...) ----

    static JsonObject trance(String recDiv, String recData) {
        JsonObject data = new JsonObject();
        data.addProperty("recDiv", recDiv);
        data.addProperty("recData", recData);
        return reply(OK, "", data);
    }

    /** The member's card named by vcSerial, or null. */
    static JsonObject card(JsonObject member, String vcSerial) {
        if (member == null || vcSerial.isEmpty()) return null;
        for (JsonElement e : member.getAsJsonArray("cards")) {
            JsonObject card = e.getAsJsonObject();
            if (vcSerial.equals(RestState.text(card, "vcSerial"))) return card;
        }
        return null;
    }

    /** The chosen card must be the member's, not revoked (status 9..) and in use; it is recorded on the transaction. */
    static JsonObject cardCheck(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        if (transaction == null) return trance("2001", "거래 정보가 없습니다");
        JsonObject card = card(s.member(r.params()), r.get("vcSerial"));
        if (card == null) return trance("1301", "등록되지 않은 카드입니다");
        if (RestState.text(card, "status").startsWith("9")) return trance("1091", "폐기된 인증서입니다");
        if ("N".equals(RestState.text(card, "useYn")) || !RestState.text(card, "stopReason").isEmpty()) {
            return trance("1302", "사용이 정지된 카드입니다");
        }
        transaction.addProperty("vcSerial", r.get("vcSerial"));
        transaction.addProperty("memCardSeq", r.get("memCardSeq"));
        return trance("0000", "");
    }

    /** The payment password (keypad value) must match the member's encIspPw; the transaction gets its CAVV. */
    static JsonObject ispPassword(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        JsonObject card = card(member, r.get("vcSerial"));
        JsonObject transaction = s.transaction(r.get("tid"));
        if (card == null || transaction == null) return trance("2001", "거래 정보가 없습니다");
        if (RestState.text(card, "status").startsWith("9")) return trance("1091", "폐기된 인증서입니다");
        if (!RestState.text(member, "encIspPw").equals(r.get("encIspPw"))) return trance("6709", "결제 비밀번호가 일치하지 않습니다");
        String cavv = s.newToken("CV");
        transaction.addProperty("cavv", cavv);
        String point = RestState.text(card, "point").isEmpty() ? "0" : RestState.text(card, "point");
        return trance("6712", "REMPOINT=" + point + "&PAYLIMIT=" + RestState.text(card, "payLimit") + "&CAVV=" + cavv);
    }

    static JsonObject pointBc(Request r, RestState s) {
        JsonObject card = card(s.member(r.params()), r.get("vcSerial"));
        if (card == null) return fail("1301", "등록되지 않은 카드입니다");
        JsonObject data = new JsonObject();
        data.addProperty("pointCode", RestState.text(card, "cardCode"));
        data.addProperty("pointValue", RestState.text(card, "point").isEmpty() ? "0" : RestState.text(card, "point"));
        return reply(OK, "", data);
    }

    /**
     * Approval: the CAVV of the password step, once per transaction, within the card's payLimit; the points
     * used come off the card. recData carries the approval number.
     */
    static JsonObject approve(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        if (transaction == null) return trance("2001", "거래 정보가 없습니다");
        JsonObject card = card(s.member(r.params()), RestState.text(transaction, "vcSerial"));
        if (card == null || r.get("cavv").isEmpty() || !r.get("cavv").equals(RestState.text(transaction, "cavv"))) {
            return trance("7001", "인증되지 않은 거래입니다");
        }
        if ("APPROVED".equals(RestState.text(transaction, "status"))) return trance("7002", "이미 승인된 거래입니다");
        long amount = number(r.get("amount"));
        String limit = RestState.text(card, "payLimit");
        if (!limit.isEmpty() && amount > number(limit)) return trance("7003", "결제 한도를 초과하였습니다");
        long usePoint = "Y".equals(r.get("pointUse")) ? number(r.get("usePoint")) : 0;
        long point = number(RestState.text(card, "point"));
        if (usePoint > point || usePoint > amount) return trance("7004", "사용할 수 없는 포인트입니다");
        if (usePoint > 0) card.addProperty("point", String.valueOf(point - usePoint));
        String approvalNo = approveTransaction(s, transaction, amount);
        JsonObject reply = trance("0000", "APPROVALNO=" + approvalNo);
        reply.getAsJsonObject("data").addProperty("recPaytype", r.get("payMethod").isEmpty() ? "0" : r.get("payMethod"));
        return reply;
    }

    /** Marks the transaction paid; returns its new approval number. */
    static String approveTransaction(RestState s, JsonObject transaction, long amount) {
        String approvalNo = String.format("%08d", s.nextSequence());
        transaction.addProperty("status", "APPROVED");
        transaction.addProperty("approvalNo", approvalNo);
        transaction.addProperty("paidAmount", String.valueOf(amount));
        return approvalNo;
    }

    /**
     * Fraud check after the password step (the transaction's CAVV): a revoked card is 0005. authType lists the
     * extra checks the transaction asks for; the tempTransId it hands out names them for retry and cert-data.
     */
    static JsonObject detect(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        JsonObject card = card(s.member(r.params()), r.get("vcSerial"));
        if (transaction == null || card == null) return fail("2001", "거래 정보가 없습니다");
        if (RestState.text(card, "status").startsWith("9")) return fail("0005", "폐기된 인증서입니다");
        if (RestState.text(transaction, "cavv").isEmpty()) return fail("7001", "인증되지 않은 거래입니다");
        transaction.addProperty("tempTransId", s.newToken("TT"));
        JsonObject data = new JsonObject();
        data.addProperty("authType", RestState.text(transaction, "authType"));
        data.addProperty("tempTransId", RestState.text(transaction, "tempTransId"));
        return reply(OK, "", data);
    }

    /** The transaction whose extra checks the request names with the tempTransId of the fraud check, or null. */
    static JsonObject checkedTransaction(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        String temp = r.get("tempTransId");
        return transaction == null || temp.isEmpty() || !temp.equals(RestState.text(transaction, "tempTransId")) ? null : transaction;
    }

    /** The extra checks' certificate data: the transaction gets the mpubTid its approval carries. */
    static JsonObject certData(Request r, RestState s) {
        JsonObject transaction = checkedTransaction(r, s);
        if (transaction == null) return fail("3162", "추가 인증 정보가 일치하지 않습니다");
        transaction.addProperty("mpubTid", s.newToken("MP"));
        JsonObject data = new JsonObject();
        data.addProperty("mpubTid", RestState.text(transaction, "mpubTid"));
        return reply(OK, "", data);
    }

    /** A reserved transaction (typeCode 2) is reserved for the chosen card before its approval (3061). */
    static JsonObject reserve(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        if (transaction == null || card(s.member(r.params()), r.get("vcSerial")) == null) return trance("2001", "거래 정보가 없습니다");
        if (!"2".equals(RestState.text(transaction, "typeCode"))) return trance("3062", "예약 거래가 아닙니다");
        transaction.addProperty("reservedAmount", r.get("amount"));
        return trance("3061", "");
    }

    /** The chosen card's discount (an amount, M001) off the payment, at most all of it. */
    static JsonObject preDiscount(Request r, RestState s) {
        JsonObject card = card(s.member(r.params()), r.get("vcSerial"));
        if (s.transaction(r.get("tid")) == null || card == null) return fail("2001", "거래 정보가 없습니다");
        long amount = number(r.get("amount"));
        long discount = Math.min(amount, number(RestState.text(card, "discount")));
        JsonObject data = new JsonObject();
        data.addProperty("preDscnRetCd", "00");
        data.addProperty("preDscnDisAmt", String.valueOf(discount));
        data.addProperty("preDscnRetAmt", String.valueOf(amount - discount));
        data.addProperty("preDscnDisAmtEtc", "M001=" + discount);
        return reply(OK, "", data);
    }

    /** The payment steps the app reports (step), kept on the transaction in order. */
    static JsonObject transLog(Request r, RestState s) {
        JsonObject transaction = s.transaction(r.get("tid"));
        if (transaction == null || r.get("step").isEmpty()) return fail("2001", "거래 정보가 없습니다");
        if (!transaction.has("steps")) transaction.add("steps", new JsonArray());
        transaction.getAsJsonArray("steps").add(r.get("step"));
        return reply(OK, "", new JsonObject());
    }

    /**
     * Money-card (quataza) or account payment check. A money card may give the payment token (payToken, the
     * password step's cipher), which must be the member's encIspPw; the app then asks for the approval. With a
     * fingerprint (authMethod BIO; accounts always) the app completes on this answer: the assertion the FIDO
     * stand-in verified (fidoPostData, once) approves the transaction here (approvalNo).
     */
    static JsonObject payCheck(Request r, RestState s, boolean tokenAllowed) {
        JsonObject member = s.member(r.params());
        JsonObject transaction = s.transaction(r.get("tid"));
        if (transaction == null || card(member, r.get("vcSerial")) == null) return reply("9999", "거래 정보가 없습니다", new JsonObject());
        if ("APPROVED".equals(RestState.text(transaction, "status"))) return reply("7002", "이미 승인된 거래입니다", new JsonObject());
        if (tokenAllowed && !"BIO".equals(r.get("authMethod"))) {
            if (r.get("payToken").isEmpty() || !r.get("payToken").equals(RestState.text(member, "encIspPw"))) {
                return reply("9991", "결제 비밀번호가 일치하지 않습니다", new JsonObject());
            }
            return reply(OK, "", new JsonObject());
        }
        if (!etri.fido.rpserver.FidoRpServer.redeem(r.get("fidoPostData"))) return reply("1401", "생체 인증 정보가 없습니다", new JsonObject());
        JsonObject data = new JsonObject();
        data.addProperty("approvalNo", approveTransaction(s, transaction, number(r.get("amount"))));
        return reply(OK, "", data);
    }

    /** A visit log line (connDtm, callSvcNm, siteDvVal, cardCstmrNo, etcCtnt), kept in order. */
    static JsonObject visitLog(Request r, RestState s) {
        if (r.get("connDtm").isEmpty() || r.get("callSvcNm").isEmpty()) return fail("3201", "방문 기록 정보가 없습니다");
        s.addVisit(r.params());
        return reply(OK, "", new JsonObject());
    }

    /** App init for the screen that asks (activityName): its properties are the app versions per OS. */
    static JsonObject initProps(Request r, RestState s) {
        if (r.get("activityName").isEmpty()) return fail("1009", "화면 정보가 없습니다");
        JsonObject props = new JsonObject();
        props.addProperty("code", OK);
        props.addProperty("resCode", OK);
        props.add("response", s.appVersions());
        props.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        JsonObject data = new JsonObject();
        data.add("appInitPropsRVO", props);
        return reply(OK, "", data);
    }

    /** Cancel by tid or by the card of an in-app payment (memCardSeq). */
    static JsonObject cancel(Request r, RestState s) {
        JsonObject transaction = r.get("tid").isEmpty() ? s.transactionByCard(r.get("memCardSeq")) : s.transaction(r.get("tid"));
        if (transaction == null) return trance("2001", "거래 정보가 없습니다");
        if ("CANCELLED".equals(RestState.text(transaction, "status"))) return trance("2008", "이미 취소된 거래입니다");
        transaction.addProperty("status", "CANCELLED");
        return trance("2007", "결제가 취소되었습니다");
    }

    // ---- QR payments ----

    /** Merchant QR (MPM): the registered merchant; opens a QR transaction for the card. */
    static JsonObject qrInfo(Request r, RestState s) {
        JsonObject merchant = s.qrMerchant(r.get("qrCode"));
        if (merchant == null) return fail("3001", "등록되지 않은 QR 코드입니다");
        JsonObject entry = merchant.deepCopy();
        entry.addProperty("qrCode", r.get("qrCode"));
        entry.addProperty("vcSerial", r.get("vcSerial"));
        entry.addProperty("hpNum", r.get("hpNum"));
        s.openQrTransaction(entry);
        JsonObject info = new JsonObject();
        for (String key : new String[]{"merchantName", "paymentAmount", "paymentCurrencyCode", "mcc", "acquirerBrand", "transactionSetId"}) {
            info.addProperty(key, RestState.text(entry, key));
        }
        info.addProperty("responseCode", "00");
        JsonObject data = new JsonObject();
        data.add("mpmQrInfoRVO", info);
        data.addProperty("svcNm", "MPM");
        return reply(OK, "", data);
    }

    /** The order: a fixed QR amount wins over the entered one; the tip is added. */
    static JsonObject orderVerify(Request r, RestState s) {
        JsonObject entry = s.qrTransaction(r.get("transactionSetId"));
        if (entry == null) return fail("3002", "QR 거래 정보가 없습니다");
        String fixed = RestState.text(entry, "paymentAmount");
        double amount = fixed.isEmpty() ? decimal(r.get("paymentAmount")) : decimal(fixed);
        if (amount <= 0) return fail("3003", "결제 금액이 없습니다");
        double total = amount + decimal(r.get("tipFeeAmount"));
        entry.addProperty("originalAmount", plain(amount));
        entry.addProperty("orderAmount", plain(total));
        entry.addProperty("installment", r.get("installment"));
        entry.addProperty("transactionUniqueId", "QU" + s.nextSequence());
        JsonObject data = new JsonObject();
        data.addProperty("merchantName", RestState.text(entry, "merchantName"));
        data.addProperty("mcc", RestState.text(entry, "mcc"));
        data.addProperty("originalAmount", plain(amount));
        data.addProperty("paymentAmount", plain(total));
        data.addProperty("paymentCurrencyCode", RestState.text(entry, "paymentCurrencyCode"));
        data.addProperty("transactionSetId", RestState.text(entry, "transactionSetId"));
        data.addProperty("transactionUniqueId", RestState.text(entry, "transactionUniqueId"));
        data.addProperty("responseCode", "00");
        data.add("discountDetails", new JsonArray());
        return reply(OK, "", data);
    }

    /** Authorization of a verified order with the member's payment password, once. */
    static JsonObject qrAuthorize(Request r, RestState s) {
        JsonObject entry = s.qrTransaction(r.get("transactionSetId"));
        if (entry == null || !RestState.text(entry, "transactionUniqueId").equals(r.get("transactionUniqueId"))) {
            return fail("3004", "확인되지 않은 주문입니다");
        }
        JsonObject member = s.member(r.params());
        if (member == null || !RestState.text(member, "encIspPw").equals(r.get("encIspPw"))) {
            return fail("6709", "결제 비밀번호가 일치하지 않습니다");
        }
        if (!RestState.text(entry, "paymentApprovedNumber").isEmpty()) return fail("7002", "이미 승인된 거래입니다");
        entry.addProperty("paymentApprovedNumber", String.format("%08d", s.nextSequence()));
        JsonObject data = new JsonObject();
        data.addProperty("approvedAt", String.valueOf(System.currentTimeMillis()));
        for (String key : new String[]{"merchantName", "mcc", "originalAmount", "paymentCurrencyCode", "transactionSetId", "transactionUniqueId", "paymentApprovedNumber"}) {
            data.addProperty(key, RestState.text(entry, key));
        }
        data.addProperty("paymentAmount", RestState.text(entry, "orderAmount"));
        data.addProperty("responseCode", "00");
        return reply(OK, "", data);
    }

    /**
     * Customer-presented payment code: a new session with the member's payment password, or a new code for a
     * session whose latest transactionUniqueId is given.
     */
    static JsonObject cpmAuth(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        String setId = r.get("transactionSetId");
        JsonObject session = setId.isEmpty() ? null : s.cpmSession(setId);
        if (session == null) {
            if (!RestState.text(member, "encIspPw").equals(r.get("encIspPw"))) return fail("6709", "결제 비밀번호가 일치하지 않습니다");
            session = new JsonObject();
            setId = "CS" + s.nextSequence();
            session.addProperty("hpNum", r.get("hpNum"));
            session.addProperty("vcSerial", r.get("vcSerial"));
            s.putCpmSession(setId, session);
        } else if (!RestState.text(session, "transactionUniqueId").equals(r.get("transactionUniqueId"))) {
            return fail("3005", "만료된 결제 코드입니다");
        }
        String code = String.format("%016d", java.util.concurrent.ThreadLocalRandom.current().nextLong(10_000_000_000_000_000L));
        session.addProperty("transactionUniqueId", "CU" + s.nextSequence());
        session.addProperty("userAuthCode", code);
        JsonObject data = new JsonObject();
        data.addProperty("responseCode", "00");
        data.addProperty("transactionSetId", setId);
        data.addProperty("transactionUniqueId", RestState.text(session, "transactionUniqueId"));
        data.addProperty("userAuthCode", code);
        return reply(OK, "", data);
    }

    /** Money balance and auto charge: what was posted to this path, or an empty account. */
    static JsonObject moneyInfo(Request r, RestState s) {
        JsonObject stored = s.stored(r.path);
        JsonObject data = stored == null ? new JsonObject() : stored.deepCopy();
        if (!data.has("totAcmMny")) data.addProperty("totAcmMny", "0");
        if (!"GET".equals(r.method)) data = s.mergeStored(r.path, r.params()).deepCopy();
        return reply(OK, "", data);
    }

    /** Resident number for the money account's tax report, AES-256/CBC under the member's session key (IV: the key's first 16 bytes). */
    static JsonObject moneyTaxInfo(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        String ssn;
        try {
            byte[] key = Base64.getDecoder().decode(RestState.text(member, "sessionAesKey"));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(key, "AES"),
                    new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOf(key, 16)));
            ssn = new String(cipher.doFinal(Base64.getMimeDecoder().decode(r.get("encSsn"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return fail("1007", "주민등록번호를 확인할 수 없습니다");
        }
        if (!ssn.matches("[0-9]{13}")) return fail("1008", "주민등록번호를 확인해 주세요");
        member.addProperty("taxSsn", ssn);
        return reply(OK, "", null);
    }

    // ---- transit card (MCB) ----

    static final long MCB_BALANCE_LIMIT = 500_000;

    /** New trade keys for the member of syncParam; each trade must send them back. */
    static JsonObject mcbAuthInfo(Request r, RestState s) {
        if (r.get("syncParam").isEmpty()) return fail("7001", "회원 정보가 없습니다");
        JsonObject card = s.mcbCard(r.get("syncParam"));
        JsonObject keys = new JsonObject();
        for (int i = 1; i <= 3; i++) keys.addProperty("authKey" + i, s.newToken("MA"));
        card.add("authKeys", keys);
        return reply(OK, "", keys.deepCopy());
    }

    /** The member's card if the request carries the trade keys handed out last, else null. */
    static JsonObject mcbAuthorized(Request r, RestState s) {
        if (r.get("syncParam").isEmpty()) return null;
        JsonObject card = s.mcbCard(r.get("syncParam"));
        JsonObject keys = card.getAsJsonObject("authKeys");
        if (keys == null) return null;
        for (int i = 1; i <= 3; i++) {
            if (!RestState.text(keys, "authKey" + i).equals(r.get("authKey" + i))) return null;
        }
        return card;
    }

    static JsonObject mcbTrade(RestState s, JsonObject card, long charged) {
        JsonObject data = new JsonObject();
        data.addProperty("trnRespCode", "TR" + s.nextSequence());
        data.addProperty("idep", RestState.text(card, "idep"));
        data.addProperty("payType", RestState.number(card, "payType"));
        data.addProperty("balance", number(RestState.text(card, "balance")));
        data.addProperty("chargeAmt", charged);
        return reply(OK, "", data);
    }

    /** Issue (no card yet: pay type 1 prepaid or 2 postpaid, first charge for prepaid) or charge, paid by card vcs. */
    static JsonObject mcbTrCard(Request r, RestState s) {
        JsonObject card = mcbAuthorized(r, s);
        if (card == null) return fail("7002", "인증 정보가 일치하지 않습니다");
        if (r.get("encPwd").isEmpty()) return fail("7003", "결제 비밀번호를 입력해 주세요");
        long amount = number(r.get("chargePrice"));
        if (RestState.text(card, "idep").isEmpty()) {
            String payType = r.get("payType");
            if (!"1".equals(payType) && !"2".equals(payType)) return fail("7004", "결제 방식을 선택해 주세요");
            if (r.get("vcs").isEmpty()) return fail("7005", "결제 카드가 없습니다");
            card.addProperty("idep", String.format("10400000%08d", s.nextSequence()));
            card.addProperty("payType", Integer.parseInt(payType));
            card.addProperty("vcs", r.get("vcs"));
            card.addProperty("balance", "0");
            card.addProperty("autoChargeYn", "N");
            if ("2".equals(payType)) amount = 0;
        } else if (!r.get("vcs").isEmpty()) {
            card.addProperty("vcs", r.get("vcs"));
        }
        return mcbCharge(s, card, amount);
    }

    static JsonObject mcbCharge(RestState s, JsonObject card, long amount) {
        if (amount > 0 && RestState.number(card, "payType") == 2) return fail("7006", "후불 교통카드는 충전하지 않습니다");
        long balance = number(RestState.text(card, "balance"));
        if (balance + amount > MCB_BALANCE_LIMIT) return fail("3009", "충전 한도(500,000원)를 넘습니다");
        card.addProperty("balance", String.valueOf(balance + amount));
        return mcbTrade(s, card, amount);
    }

    /** Charges the card's auto-charge amount now. */
    static JsonObject mcbNowCharge(Request r, RestState s) {
        JsonObject card = mcbAuthorized(r, s);
        if (card == null) return fail("7002", "인증 정보가 일치하지 않습니다");
        if (RestState.text(card, "idep").isEmpty()) return fail("7008", "발급된 교통카드가 없습니다");
        return mcbCharge(s, card, number(RestState.text(card, "autoChargeMoney")));
    }

    /** Auto charge: when the balance falls below autoChargeBase, autoChargeMoney is charged. */
    static JsonObject mcbAutoCharge(Request r, RestState s) {
        JsonObject card = mcbAuthorized(r, s);
        if (card == null) return fail("7002", "인증 정보가 일치하지 않습니다");
        if (RestState.text(card, "idep").isEmpty()) return fail("7008", "발급된 교통카드가 없습니다");
        if (RestState.number(card, "payType") != 1) return fail("7006", "후불 교통카드는 충전하지 않습니다");
        long base = number(r.get("autoChargeBase"));
        long money = number(r.get("autoChargeMoney"));
        if (base <= 0 || money <= 0) return fail("7009", "자동충전 금액을 선택해 주세요");
        card.addProperty("autoChargeYn", "Y");
        card.addProperty("autoChargeBase", String.valueOf(base));
        card.addProperty("autoChargeMoney", String.valueOf(money));
        return mcbTrade(s, card, 0);
    }

    /** Prepaid to postpaid (balance must be 0) or back. */
    static JsonObject mcbChangeType(Request r, RestState s) {
        JsonObject card = mcbAuthorized(r, s);
        if (card == null) return fail("7002", "인증 정보가 일치하지 않습니다");
        if (RestState.text(card, "idep").isEmpty()) return fail("7008", "발급된 교통카드가 없습니다");
        boolean toPostpaid = RestState.number(card, "payType") == 1;
        if (toPostpaid && number(RestState.text(card, "balance")) > 0) return fail("7010", "잔액이 남아 있어 후불로 바꿀 수 없습니다");
        card.addProperty("payType", toPostpaid ? 2 : 1);
        if (toPostpaid) card.addProperty("autoChargeYn", "N");
        return mcbTrade(s, card, 0);
    }

    /** Teen discount: the card must be the member's and the holder 13 to 18 years old (birth yyyyMMdd). */
    static JsonObject mcbTeenDiscount(Request r, RestState s) {
        if (r.get("syncParam").isEmpty()) return fail("7001", "회원 정보가 없습니다");
        JsonObject card = s.mcbCard(r.get("syncParam"));
        if (RestState.text(card, "idep").isEmpty() || !RestState.text(card, "idep").equals(r.get("idep"))) {
            return fail("7008", "발급된 교통카드가 없습니다");
        }
        int age;
        try {
            age = java.time.Period.between(java.time.LocalDate.parse(r.get("birth"), java.time.format.DateTimeFormatter.BASIC_ISO_DATE),
                    java.time.LocalDate.now()).getYears();
        } catch (java.time.format.DateTimeParseException e) {
            return fail("7011", "생년월일을 확인해 주세요");
        }
        if (age < 13 || age > 18) return fail("7012", "만 13~18세만 청소년 할인을 받을 수 있습니다");
        card.addProperty("discount", "TEEN");
        return mcbTrade(s, card, 0);
    }

    /** The card library's data sync: the member's card (a pending payment card change, vcs, applied first). */
    static JsonObject mcbSync(Request r, RestState s) {
        JsonObject card = r.get("param").isEmpty() ? null : s.mcbCard(r.get("param"));
        if (card == null || RestState.text(card, "idep").isEmpty()) return fail("7008", "발급된 교통카드가 없습니다");
        if (!r.get("vcs").isEmpty()) card.addProperty("vcs", r.get("vcs"));
        JsonObject data = new JsonObject();
        for (String key : new String[] {"idep", "vcs", "payType", "balance", "autoChargeYn", "autoChargeBase", "autoChargeMoney"}) {
            data.add(key, card.has(key) ? card.get(key).deepCopy() : null);
        }
        return reply(OK, "", data);
    }

    static long number(String text) {
        try {
            return text.isEmpty() ? 0 : Long.parseLong(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double decimal(String text) {
        try {
            return text.isEmpty() ? 0 : Double.parseDouble(text.replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String plain(double value) {
        return java.math.BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    // ---- web pages ----

    // ---- ISP card registration (card number, then the inputs its cardInfoType asks for) ----

    /** The card as its issuer knows it: issuer, group and which inputs registration needs. */
    static JsonObject ispCardInfo(Request r, RestState s) {
        JsonObject card = s.issuerCard(r.get("cardNo"));
        if (card == null) return fail("2001", "등록할 수 없는 카드입니다");
        JsonObject data = new JsonObject();
        data.addProperty("issuerCode", RestState.text(card, "issuerCode"));
        data.addProperty("cardGroup", RestState.text(card, "cardGroup"));
        data.addProperty("cardInfoType", RestState.number(card, "cardInfoType"));
        data.addProperty("pwdStatus", RestState.text(card, "pwdStatus"));
        return reply(OK, "", data);
    }

    static JsonObject ispCardPwdStatus(Request r, RestState s) {
        JsonObject card = s.issuerCard(r.get("cardNo"));
        if (card == null || !RestState.text(card, "issuerCode").equals(r.get("issuerCode"))) {
            return fail("2001", "등록할 수 없는 카드입니다");
        }
        return ispCardInfo(r, s);
    }

    /**
     * Registers the card for the member: every input the issuer holds for it must match what was sent;
     * the card gets an ISP certificate (vcSerial) and joins the member's cards.
     */
    static JsonObject ispCardIssue(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        JsonObject known = s.issuerCard(r.get("cardNo"));
        if (known == null || !RestState.text(known, "issuerCode").equals(r.get("issuerCode"))) {
            return fail("2001", "등록할 수 없는 카드입니다");
        }
        for (String key : new String[] {"cardExp", "cvc", "cardPwd", "act"}) {
            if (!RestState.text(known, key).isEmpty() && !RestState.text(known, key).equals(r.get(key))) {
                return fail("2002", "카드 정보가 일치하지 않습니다");
            }
        }
        for (JsonElement e : member.getAsJsonArray("cards")) {
            if (r.get("cardNo").equals(RestState.text(e.getAsJsonObject(), "issueCardNo"))) return fail("2003", "이미 등록된 카드입니다");
        }
        JsonObject card = new JsonObject();
        card.addProperty("issueCardNo", r.get("cardNo"));
        card.addProperty("cardName", RestState.text(known, "cardName"));
        card.addProperty("cardCode", r.get("cardCode"));
        card.addProperty("issuerCode", r.get("issuerCode"));
        card.addProperty("cardKind", r.get("cardKind"));
        card.addProperty("token", s.newToken("CT"));
        card.addProperty("vcSerial", s.newToken("VC"));
        card.addProperty("cardSeq", RestState.text(card, "vcSerial"));
        member.getAsJsonArray("cards").add(card);
        JsonObject data = new JsonObject();
        data.addProperty("vcSerial", RestState.text(card, "vcSerial"));
        data.addProperty("cardName", RestState.text(card, "cardName"));
        data.addProperty("issuerCode", RestState.text(card, "issuerCode"));
        return reply(OK, "", data);
    }

    // ---- ISP certificate copy to a PC ----

    static JsonObject ispCopyRequest(Request r, RestState s) {
        if (s.member(r.params()) == null) return fail("1001", "회원 정보가 없습니다");
        return reply(OK, "", new com.google.gson.JsonPrimitive(r.get("recDiv")));
    }

    /** The member's certificate (vcSerial) waits for the PC under a one-time number, which is the reply. */
    static JsonObject ispCopyToPc(Request r, RestState s) {
        JsonObject member = s.member(r.params());
        if (member == null) return fail("1001", "회원 정보가 없습니다");
        // a serial from the server's certificate list comes back under the app's SEED key
        String vcSerial = card(member, r.get("vcSerial")) != null ? r.get("vcSerial") : app.ObviVik.encrypt.Seed.decrypt(r.get("vcSerial"));
        if (card(member, vcSerial) == null) return fail("2001", "등록되지 않은 카드입니다");
        JsonObject entry = new JsonObject();
        entry.addProperty("svcMemNo", RestState.text(member, "svcMemNo"));
        entry.addProperty("vcSerial", vcSerial);
        entry.addProperty("cardCode", r.get("cardCode"));
        entry.addProperty("toPc", r.get("toPc"));
        return reply(OK, "", new com.google.gson.JsonPrimitive(s.openIspCopy(entry)));
    }

    // ---- card application: documents gathered with a public certificate ----

    /**
     * Gathers the applicant's documents with the certificate (certDn, its password as cipherData): a
     * person (custType man) needs the resident number, a business its business number. The reply lists
     * one page per document (web paths of this server).
     */
    static JsonObject cardIssueScrapping(Request r, RestState s) {
        String certDn = r.get("certDn");
        if (certDn.isEmpty() || r.get("cipherData").isEmpty()) return fail("2001", "인증서 정보가 없습니다");
        boolean person = "man".equals(r.get("custType"));
        if (person ? r.get("jumin").isEmpty() : r.get("businessNumber").isEmpty()) return fail("2002", "신청인 정보가 없습니다");
        String[] kinds = person
                ? new String[] {"income", "health-insurance", "pension", "residence"}
                : new String[] {"income", "health-insurance", "pension", "business", "vat"};
        JsonArray images = new JsonArray();
        String id = s.newToken("SC");
        for (String kind : kinds) images.add("/card-issue/documents/" + id + "/" + kind);
        s.putScrapping(certDn, images);
        JsonObject data = new JsonObject();
        data.add("images", images);
        data.addProperty("mydata", r.get("mydata"));
        return reply(OK, "", data);
    }


    /** A page naming what was asked for: path, parameters and the member of the login cookie. */
    static String page(Request r, RestState s) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(r.path)).append("</title></head><body><h1>").append(escape(r.path)).append("</h1><ul>");
        for (Map.Entry<String, JsonElement> e : r.query.entrySet()) {
            html.append("<li>").append(escape(e.getKey())).append(" = ").append(escape(e.getValue().getAsString())).append("</li>");
        }
        html.append("</ul>");
        String token = r.cookies.getOrDefault("X-login-token", "");
        JsonObject keys = new JsonObject();
        keys.addProperty("loginToken", token);
        JsonObject member = token.isEmpty() ? null : s.member(keys);
        if (member != null) html.append("<p>").append(escape(RestState.text(member, "svcMemNo"))).append("</p>");
        return html.append("</body></html>").toString();
    }

    static boolean isMemberKey(String key) {
        for (String k : RestState.MEMBER_KEYS) if (k.equals(key)) return true;
        return false;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
