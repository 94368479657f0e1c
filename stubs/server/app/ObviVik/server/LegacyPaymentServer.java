// Stand-in for the legacy ISP payment server: the KSW-encrypted HTTP requests of Trance/RaonHttpClient and the secure socket of EncryptedSocketClient/TranceMain, on 127.0.0.1.
package app.ObviVik.server;

import com.dalleria.kswireless2.encdec.KSW_ServerCipher;
import com.selvetra.ks.KSClient;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * HTTP: a POST without a session header opens a session (the body is its id); with the session header and an empty
 * form value it gives the server certificate the client encrypts for; with a form value it opens the request with the
 * session's key, answers it and seals the answer with the same key; any other HTTP request is refused (404). Socket: key
 * exchange (type 3) then one encrypted request (type 4), answered with its length in front (5 digits on the second port,
 * 4 otherwise). A request ("key=value" list) is answered by the kind its fields tell: payment barcodes (issue, pay), the
 * card issue steps (card lookup, card check, terms, SMS code and its confirmation), a member's SIM registration, PIN or
 * password, certificate, settings and record; any other request is refused (code 9100).
 *
 * <p>Start: {@code new LegacyPaymentServer(0).start().pointAppHere()} (tests), or {@code main [port]}.
 */
public final class LegacyPaymentServer {

    /** The app's setting for the legacy server (LegacyServer.SETTING). */
    public static final String SETTING = "obvivik.legacy.server";
    public static final int[] SOCKET_PORTS = {50030, 50033, 50041};
    static final String OK = "0000";

    private final KSW_ServerCipher cipher = new KSW_ServerCipher();
    private final ServerSocket http;
    private final List<ServerSocket> sockets = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    private final Map<String, Barcode> barcodes = new ConcurrentHashMap<>();
    private final Map<String, Integer> cardSteps = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, Member> members = new ConcurrentHashMap<>();
    private final Map<String, List<String>> answers = new ConcurrentHashMap<>();
    private volatile String lastSession;
    private volatile boolean running;

    /** A barcode the server issued: valid until expiresAt, paid once. */
    static final class Barcode {
        final String tradeNo;
        final long expiresAt;
        boolean paid;

        Barcode(String tradeNo, long expiresAt) {
            this.tradeNo = tradeNo;
            this.expiresAt = expiresAt;
        }
    }

    /** A member (the app, by its appId or user token): its SIM card serial, PIN or password, certificates and settings. */
    static final class Member {
        String serial = "";
        String secret = "";
        final Set<String> certificates = new LinkedHashSet<>();
        final Map<String, String> settings = new LinkedHashMap<>();
    }

    public LegacyPaymentServer(int port) throws IOException {
        http = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
    }

    public int port() {
        return http.getLocalPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public LegacyPaymentServer start() {
        running = true;
        accept(http, this::serveHttp);
        return this;
    }

    /** Also answers the secure socket on its fixed ports. */
    public LegacyPaymentServer startSockets() throws IOException {
        for (int p : SOCKET_PORTS) {
            ServerSocket s = new ServerSocket(p, 50, InetAddress.getLoopbackAddress());
            sockets.add(s);
            final int digits = p == 50041 ? 5 : 4;
            accept(s, c -> serveSocket(c, digits));
        }
        return this;
    }

    public LegacyPaymentServer pointAppHere() {
        System.setProperty(SETTING, url());
        return this;
    }

    public void stop() {
        running = false;
        close(http);
        for (ServerSocket s : sockets) close(s);
    }

    /** The answers given to the requests at a path ("/socket" for the secure socket), in order. */
    public List<String> answersAt(String path) {
        return answers.getOrDefault(path, new ArrayList<>());
    }

    public static void main(String[] args) throws IOException {
        LegacyPaymentServer server = new LegacyPaymentServer(args.length > 0 ? Integer.parseInt(args[0]) : 8490).start();
        System.out.println("legacy payment server on " + server.url());
    }

    interface Connection {
        void serve(Socket socket) throws Exception;
    }

    private void accept(ServerSocket server, Connection handler) {
        Thread t = new Thread(() -> {
            while (running) {
                try {
                    Socket c = server.accept();
                    Thread w = new Thread(() -> {
                        try (Socket s = c) {
                            handler.serve(s);
                        } catch (Exception ignored) {
                            // the client went away
                        }
                    });
                    w.setDaemon(true);
                    w.start();
                } catch (IOException e) {
                    return;
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    private static void close(ServerSocket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    // ---- HTTP ----

    private void serveHttp(Socket socket) throws Exception {
        InputStream in = socket.getInputStream();
        String requestLine = line(in);
        if (requestLine == null) return;
        String[] parts = requestLine.split(" ");
        String path = parts.length > 1 ? parts[1] : "/";
        int q = path.indexOf('?');
        if (q >= 0) path = path.substring(0, q);
        int length = 0;
        String session = null;
        for (String h = line(in); h != null && h.length() > 0; h = line(in)) {
            int colon = h.indexOf(':');
            String name = colon < 0 ? h : h.substring(0, colon).trim();
            String value = colon < 0 ? "" : h.substring(colon + 1).trim();
            if (name.equalsIgnoreCase("Content-Length")) length = Integer.parseInt(value);
            else if (sessions.containsKey(value)) session = value;
        }
        byte[] body = in.readNBytes(length);
        String value = formValue(new String(body, StandardCharsets.UTF_8));
        String reply = "";
        boolean post = requestLine.startsWith("POST ");
        if (!post) {
            // pages and other calls are not served
        } else if (session == null && value.isEmpty()) {
            session = newId();
            sessions.put(session, "");
            lastSession = session;
            reply = session;
        } else if (value.isEmpty()) {
            reply = cipher.getEncKey();
        } else {
            if (session == null) session = lastSession;
            String request = cipher.decrypt(session, value);
            reply = URLEncoder.encode(cipher.encrypt(session, answer(path, request)), "UTF-8");
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        OutputStream os = socket.getOutputStream();
        os.write(("HTTP/1.1 " + (post ? "200 OK" : "404 Not Found") + "\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Length: " + out.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        os.write(out);
        os.flush();
    }

    /** The value of the posted form (its one field, whatever its name). */
    private static String formValue(String form) throws IOException {
        int eq = form.indexOf('=');
        String v = eq < 0 ? form : form.substring(eq + 1);
        int amp = v.indexOf('&');
        if (amp >= 0) v = v.substring(0, amp);
        return URLDecoder.decode(v, "UTF-8").trim();
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\n') break;
            if (c != '\r') b.write(c);
        }
        return c == -1 && b.size() == 0 ? null : b.toString("UTF-8");
    }

    private String newId() {
        byte[] b = new byte[8];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02X", x));
        return s.toString();
    }

    /** The answer to an opened request (kept for the path it came to). */
    String answer(String path, String request) {
        String a = reply(params(request));
        answers.computeIfAbsent(path, k -> new ArrayList<>()).add(a);
        return a;
    }

    /** The request's kind is told by its fields: most service names and many field names are hidden. */
    private String reply(Map<String, String> p) {
        if (p.containsKey("expire")) {
            int seconds = 180;
            try {
                seconds = Integer.parseInt(p.get("expire"));
            } catch (NumberFormatException ignored) {
                seconds = 180;
            }
            String code = String.format("%016d", Math.abs(random.nextLong() % 10_000_000_000_000_000L));
            String tradeNo = newId();
            barcodes.put(code, new Barcode(tradeNo, System.currentTimeMillis() + seconds * 1000L));
            return "code=" + OK + "&barcode=" + code + "&tradeNo=" + tradeNo + "&expire=" + seconds;
        }
        if (p.containsKey("barcode")) {
            Barcode b = barcodes.get(p.get("barcode"));
            if (b == null) return "code=9001";
            if (b.paid) return "code=9002";
            if (b.expiresAt < System.currentTimeMillis()) return "code=9003";
            b.paid = true;
            return "code=" + OK + "&tradeNo=" + b.tradeNo;
        }
        // the card issue steps answer resultCode, the others code
        String code = p.containsKey("cardNo") ? "resultCode=" : "code=";
        String cardNo = p.getOrDefault("cardNo", "");
        Integer step = cardSteps.get(cardNo);
        String phone = p.getOrDefault("phone", "");
        if (p.containsKey("otp")) {
            return code + (!phone.isEmpty() && p.get("otp").equals(otps.remove(phone)) ? OK : "9105");
        }
        if (p.containsKey("phone")) {
            if (phone.isEmpty()) return code + "9100";
            otps.put(phone, String.format("%06d", random.nextInt(1_000_000)));
            return code + OK;
        }
        if (p.containsKey("issueType") || p.containsKey("cardType")) {
            if (!luhn(cardNo)) return code + "9103";
            cardSteps.put(cardNo, 1);
            return code + OK + "&issuerCode=" + cardNo.substring(0, 4) + "&cardCode=" + cardNo.substring(0, 6) + "&inputType=6";
        }
        if (p.containsKey("cvc")) {
            if (step == null || !current(p.getOrDefault("exp", ""))) return code + "9103";
            cardSteps.put(cardNo, 2);
            return code + OK;
        }
        if (p.containsKey("privacy")) {
            if (step == null || step < 2 || !"Y".equals(p.get("privacy"))) return code + "9104";
            return code + OK + "&sms=Y";
        }
        String id = p.getOrDefault("appId", p.getOrDefault("user_token", p.getOrDefault("user", p.getOrDefault("id", ""))));
        String serial = p.getOrDefault("serial", "");
        if (!serial.isEmpty() && !id.isEmpty()) {
            members.computeIfAbsent(id, k -> new Member()).serial = serial;
            return code + OK + "&appId=" + id + "&serial=" + serial;
        }
        String secret = p.getOrDefault("pin", p.get("password"));
        boolean tokenOnly = p.keySet().equals(Set.of("user_token"));
        if (secret == null && !tokenOnly && !p.containsKey("subject") && !p.containsKey("primary") && !p.containsKey("status")) {
            return code + "9100";
        }
        Member m = members.get(id);
        if (m == null) return code + "9101";
        if (secret != null) {
            if (m.secret.isEmpty()) m.secret = secret;
            return code + (m.secret.equals(secret) ? OK : "9102");
        }
        if (p.containsKey("subject")) m.certificates.add(p.get("subject"));
        if (p.containsKey("primary")) {
            m.settings.put("primary", p.get("primary"));
            m.settings.put("account", p.getOrDefault("account", ""));
        }
        if (p.containsKey("status")) m.settings.put("fingerprint", p.get("status"));
        StringBuilder a = new StringBuilder(code + OK + "&serial=" + m.serial + "&certificates=" + m.certificates.size());
        for (Map.Entry<String, String> e : m.settings.entrySet()) a.append('&').append(e.getKey()).append('=').append(e.getValue());
        return a.toString();
    }

    static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{14,19}")) return false;
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : (d * 2 > 9 ? d * 2 - 9 : d * 2);
        }
        return sum % 10 == 0;
    }

    /** Whether a card's expiry (YYMM or YYYYMM) is this month or later. */
    static boolean current(String exp) {
        try {
            return !YearMonth.parse(exp.length() == 4 ? "20" + exp : exp, DateTimeFormatter.ofPattern("yyyyMM")).isBefore(YearMonth.now());
        } catch (RuntimeException e) {
            return false;
        }
    }

    static Map<String, String> params(String request) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : request.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return m;
    }

    // ---- secure socket ----

    private void serveSocket(Socket socket, int digits) throws Exception {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        DataOutputStream out = new DataOutputStream(socket.getOutputStream());
        KSClient session = new KSClient();
        while (true) {
            int type = in.read();
            if (type < 0) return;
            int length = (in.readUnsignedByte() << 8) | in.readUnsignedByte();
            byte[] body = new byte[length];
            in.readFully(body);
            if (type == 0x03) {
                byte[] mine = session.keyInit();
                if (session.keyFinal(body) != 0) return;
                write(out, 0x03, mine);
            } else if (type == 0x04) {
                String request = new String(session.decrypt(body), StandardCharsets.UTF_8);
                String answer = answer("/socket", request);
                byte[] a = answer.getBytes(StandardCharsets.UTF_8);
                String lengthField = String.format("%0" + digits + "d", a.length);
                ByteArrayOutputStream reply = new ByteArrayOutputStream();
                reply.write(lengthField.getBytes(StandardCharsets.US_ASCII));
                reply.write(a);
                write(out, 0x04, session.encrypt(reply.toByteArray()));
                return;
            } else {
                return;
            }
        }
    }

    private static void write(DataOutputStream out, int type, byte[] data) throws IOException {
        out.write(type);
        out.write((data.length >> 8) & 0xff);
        out.write(data.length & 0xff);
        out.write(data);
        out.flush();
    }
}
