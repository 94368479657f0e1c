// Stand-in for the state kept by the app's REST API server (members, cards, certificates, terms, transactions).
package kvp.jjy.MispAndroid320.api.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What the stand-in server stores. Tests (and the start command) put members, cards, transactions and
 * app versions in through the methods below; the app's own requests add and change the rest.
 */
public final class RestState {

    /** The fields a request may use to name a member. */
    static final String[] MEMBER_KEYS = {"svcMemNo", "hpNum", "encHpNo", "deviIno", "quataZaNumber", "loginToken"};

    private final List<JsonObject> members = new ArrayList<>();
    private final Map<String, JsonObject> pubCerts = new HashMap<>();
    private final Map<String, JsonObject> authSessions = new HashMap<>();
    private final Map<String, JsonObject> terms = new HashMap<>();
    private final Map<String, JsonObject> transactions = new HashMap<>();
    private final Map<String, String> appVersions = new HashMap<>();
    private final Map<String, JsonObject> store = new HashMap<>();
    private final Map<String, JsonObject> pushServices = new HashMap<>();
    private final Map<String, JsonArray> pushMessages = new HashMap<>();
    private int sequence;

    /** Adds a member (svcMemNo, hpNum, encHpNo, deviIno, password, encIspPw, userName ...); returns the stored copy. */
    public synchronized JsonObject addMember(JsonObject member) {
        JsonObject copy = member.deepCopy();
        if (!copy.has("cards")) copy.add("cards", new JsonArray());
        members.add(copy);
        return copy;
    }

    /** Adds a card (the card-list fields, plus vcSerial for its ISP certificate) to the member with that svcMemNo. */
    public synchronized void addCard(String svcMemNo, JsonObject card) {
        JsonObject keys = new JsonObject();
        keys.addProperty("svcMemNo", svcMemNo);
        JsonObject member = member(keys);
        if (member == null) throw new IllegalArgumentException("no member " + svcMemNo);
        member.getAsJsonArray("cards").add(card.deepCopy());
    }

    /** Puts a pending payment (merchant side) under its transaction id. */
    public synchronized void putTransaction(String tid, JsonObject transaction) {
        JsonObject copy = transaction.deepCopy();
        copy.addProperty("tid", tid);
        transactions.put(tid, copy);
    }

    /** Sets the latest app version for an OS code ("A" = Android). */
    public synchronized void setAppVersion(String os, String version) {
        appVersions.put(os, version);
    }

    /** The member named by any of MEMBER_KEYS in {@code keys}, or null. */
    public synchronized JsonObject member(JsonObject keys) {
        for (String key : MEMBER_KEYS) {
            String value = text(keys, key);
            // an empty value names only a member stored under that empty value (a phone number the device gives as "")
            if (value.isEmpty() && !keys.has(key)) continue;
            for (JsonObject member : members) {
                if (value.equals(text(member, key)) && (!value.isEmpty() || member.has(key))) return member;
            }
        }
        return null;
    }

    synchronized List<JsonObject> members() {
        return new ArrayList<>(members);
    }

    synchronized JsonObject pubCert(String pem) {
        return pubCerts.get(pem);
    }

    synchronized void putPubCert(String pem, JsonObject entry) {
        pubCerts.put(pem, entry);
    }

    /** Opens an authentication session for a checked certificate and returns its id. */
    synchronized String openAuthSession(JsonObject entry) {
        String id = "AS" + (++sequence);
        authSessions.put(id, entry);
        return id;
    }

    synchronized JsonObject authSession(String id) {
        return authSessions.get(id);
    }

    synchronized String newToken(String prefix) {
        return prefix + System.nanoTime() + "-" + (++sequence);
    }

    /** Terms agreed for a phone number (encHpNo): stagDvCd -> stagYn. */
    public synchronized JsonObject terms(String encHpNo) {
        JsonObject agreed = terms.get(encHpNo);
        return agreed == null ? new JsonObject() : agreed.deepCopy();
    }

    synchronized JsonObject agreeTerms(String encHpNo, String stagDvCd, String stagYn) {
        terms.computeIfAbsent(encHpNo, k -> new JsonObject()).addProperty(stagDvCd, stagYn);
        return terms(encHpNo);
    }

    /** The transaction under tid as the server holds it (status, approvalNo ... once paid), or null. */
    public synchronized JsonObject transaction(String tid) {
        return transactions.get(tid);
    }

    synchronized String appVersion(String os) {
        return appVersions.get(os);
    }

    synchronized JsonObject appVersions() {
        JsonObject versions = new JsonObject();
        appVersions.forEach(versions::addProperty);
        return versions;
    }

    private final JsonArray hceEvents = new JsonArray();
    private final JsonArray visits = new JsonArray();

    /** Adds an event text of the HCE card notification. */
    public synchronized void addHceEvent(String text) {
        hceEvents.add(text);
    }

    synchronized JsonArray hceEvents() {
        return hceEvents.deepCopy();
    }

    synchronized void addVisit(JsonObject visit) {
        visits.add(visit.deepCopy());
    }

    /** Push services set for a member (ciNo): svcCd -> {svcAplcYn, aplcDt}. */
    public synchronized JsonObject pushServices(String ciNo) {
        JsonObject saved = pushServices.get(ciNo);
        return saved == null ? new JsonObject() : saved.deepCopy();
    }

    synchronized void setPushService(String ciNo, String svcCd, String yn) {
        JsonObject entry = new JsonObject();
        entry.addProperty("svcAplcYn", yn);
        entry.addProperty("aplcDt", java.time.LocalDate.now().toString());
        pushServices.computeIfAbsent(ciNo, k -> new JsonObject()).add(svcCd, entry);
    }

    /** Puts a push message (msgId, userMsgId, msgGrpCd, map3, appLink, regDate, pushTitle, pushMsg) in a member's inbox. */
    public synchronized void addPushMessage(String svcMemNo, JsonObject msg) {
        JsonObject copy = msg.deepCopy();
        if (!copy.has("readYn")) copy.addProperty("readYn", "N");
        pushMessages.computeIfAbsent(svcMemNo, k -> new JsonArray()).add(copy);
    }

    public synchronized JsonArray pushMessages(String svcMemNo) {
        JsonArray msgs = pushMessages.get(svcMemNo);
        return msgs == null ? new JsonArray() : msgs.deepCopy();
    }

    synchronized boolean markPushMessage(String svcMemNo, String msgId, String flag) {
        JsonArray msgs = pushMessages.get(svcMemNo);
        if (msgs == null) return false;
        for (JsonElement m : msgs) {
            if (msgId.equals(text(m.getAsJsonObject(), "msgId"))) {
                m.getAsJsonObject().addProperty(flag, "Y");
                return true;
            }
        }
        return false;
    }

    /** Deletes one message (userMsgId), or all of them for null; returns how many went. */
    synchronized int deletePushMessages(String svcMemNo, String userMsgId) {
        JsonArray msgs = pushMessages.get(svcMemNo);
        if (msgs == null) return 0;
        int before = msgs.size();
        if (userMsgId == null) {
            pushMessages.put(svcMemNo, new JsonArray());
            return before;
        }
        JsonArray kept = new JsonArray();
        for (JsonElement m : msgs) {
            if (!userMsgId.equals(text(m.getAsJsonObject(), "userMsgId"))) kept.add(m);
        }
        pushMessages.put(svcMemNo, kept);
        return before - kept.size();
    }

    static int number(JsonObject object, String key) {
        try {
            return Integer.parseInt(text(object, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** What was posted to a path (money info), merged. */
    synchronized JsonObject stored(String path) {
        return store.get(path);
    }

    synchronized JsonObject mergeStored(String path, JsonObject body) {
        JsonObject record = store.computeIfAbsent(path, p -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : body.entrySet()) record.add(e.getKey(), e.getValue().deepCopy());
        return record;
    }

    // ---- QR payments ----

    private final Map<String, JsonObject> qrMerchants = new HashMap<>();
    private final Map<String, JsonObject> qrTransactions = new HashMap<>();
    private final Map<String, JsonObject> cpmSessions = new HashMap<>();

    /** Registers a merchant QR (merchantName, paymentAmount ("" = the payer enters it), paymentCurrencyCode, mcc ...). */
    public synchronized void putQrMerchant(String qrCode, JsonObject merchant) {
        qrMerchants.put(qrCode, merchant.deepCopy());
    }

    synchronized JsonObject qrMerchant(String qrCode) {
        return qrMerchants.get(qrCode);
    }

    /** QR payments by transactionSetId: from QR info to order and authorization. */
    public synchronized JsonObject qrTransaction(String transactionSetId) {
        return qrTransactions.get(transactionSetId);
    }

    synchronized JsonObject openQrTransaction(JsonObject entry) {
        String id = "QS" + (++sequence);
        entry.addProperty("transactionSetId", id);
        qrTransactions.put(id, entry);
        return entry;
    }

    /** Customer-presented payment codes by session (transactionSetId). */
    public synchronized JsonObject cpmSession(String transactionSetId) {
        return cpmSessions.get(transactionSetId);
    }

    synchronized void putCpmSession(String transactionSetId, JsonObject session) {
        cpmSessions.put(transactionSetId, session);
    }

    synchronized int nextSequence() {
        return ++sequence;
    }

    /** The transaction whose chosen card carries this memCardSeq (in-app payments cancel by it). */
    synchronized JsonObject transactionByCard(String memCardSeq) {
        if (memCardSeq == null || memCardSeq.isEmpty()) return null;
        for (JsonObject t : transactions.values()) {
            if (memCardSeq.equals(text(t, "memCardSeq"))) return t;
        }
        return null;
    }

    // ---- transit card (MCB) ----

    private final Map<String, JsonObject> mcbCards = new HashMap<>();

    /** A member's transit card (keyed by the app's sync parameter); empty until issued. */
    public synchronized JsonObject mcbCard(String member) {
        return mcbCards.computeIfAbsent(member, m -> new JsonObject());
    }

    // ---- ISP card registration, ISP certificate copy, card application scraping ----

    private final Map<String, JsonObject> issuerCards = new HashMap<>();
    private final Map<String, JsonObject> ispCopies = new HashMap<>();
    private final Map<String, JsonArray> scrappings = new HashMap<>();

    /**
     * Puts a card as its issuer knows it, under the card number as the app sends it (cardNo), with the
     * other inputs also as sent (cardExp, cvc, cardPwd, act) and issuerCode, cardGroup, cardInfoType,
     * pwdStatus, cardName.
     */
    public synchronized void putIssuerCard(JsonObject card) {
        issuerCards.put(text(card, "cardNo"), card.deepCopy());
    }

    synchronized JsonObject issuerCard(String cardNo) {
        return issuerCards.get(cardNo);
    }

    /** Opens a copy of an ISP certificate to a PC; returns its one-time number. */
    synchronized String openIspCopy(JsonObject entry) {
        String otp = String.format("%08d", (System.nanoTime() + (++sequence)) % 100000000L);
        ispCopies.put(otp, entry);
        return otp;
    }

    /** The ISP certificate copy waiting for a PC under this one-time number (svcMemNo, vcSerial, cardCode, toPc). */
    public synchronized JsonObject ispCopy(String otp) {
        return ispCopies.get(otp);
    }

    synchronized void putScrapping(String certDn, JsonArray documents) {
        scrappings.put(certDn, documents);
    }

    /** Documents gathered for a card application with the certificate of this DN. */
    public synchronized JsonArray scrapping(String certDn) {
        JsonArray documents = scrappings.get(certDn);
        return documents == null ? new JsonArray() : documents.deepCopy();
    }

    static String text(JsonObject object, String key) {
        if (object == null) return "";
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString();
    }
}
