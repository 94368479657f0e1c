/*
 * Keeps a device's card certificates in two stores and merges them into one list of IspCert
 * objects. One store is certificate-and-key files that KSCertificateLoader reads from the app's
 * files directory. The other is up to five encrypted slot files named by slotKeys, plus a count
 * file whose first character says how many slots are in use. Registration parses a length-prefixed
 * record or a PEM block, first removes any entry with the same key or name, then enforces the
 * combined MAX_CERTS limit, fetches a card image from a server and writes the entry. Removal
 * compacts the remaining slots into the lowest keys. Server verification replies are turned into
 * dialogs, and a removed card can be reported through a 9202 session.
 */
package kvp.jjy.MispAndroid320.newly.ispcert;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.selvetra.ks.CertReq;
import com.selvetra.ks.ISP;
import com.selvetra.ks.KSCertificate;
import com.selvetra.ks.KSCertificateLoader;
import com.selvetra.ks.KSCertificateManager;
import com.selvetra.ks.KSException;
import com.selvetra.ks.KSPem;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import kr.co.calvilio.embtapsign.cert.TapSignCertManager;
import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

import app.ObviVik.MispAndroid320;
import kvp.jjy.MispAndroid320.R;
import app.ObviVik.PrefStore;
import kvp.jjy.ObviVik.communication.RaonHttpClient;
import app.ObviVik.FileMapStore;
import app.ObviVik.encrypt.Base64Util;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;
import app.ObviVik.CommonUtil2;
import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.comm.HttpURLCon;
import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.view.MispDialog;
import app.ObviVik.IndexedView;
import app.ObviVik.Logger2;
import app.ObviVik.StringTriple;

public class IspCertManager {
    /**
     * Lazily created by getInstance and never reset; the creation is not synchronized.
     */
    private static IspCertManager instance = null;
    /**
     * Status codes returned by saveCert, registerCert and registerFromPem; RESULT_LIMIT means the
     * combined certificate limit or the slot capacity was reached.
     */
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;
    public static final int RESULT_LIMIT = 2;

    /**
     * Upper bound on file certificates plus slot certificates together, checked in saveCert and
     * registerFromPem; TapSign cards are not counted.
     */
    public static final int MAX_CERTS = 5;

    private final String keyA = RaonHttpClient.descrambleText("");
    private final String keyB = IndexedView.decode("");
    private final String keyC = RaonHttpClient.descrambleText("");
    private final String keyD = IndexedView.decode("");
    private final String keyE = RaonHttpClient.descrambleText("");
    /**
     * Five file names, one per slot, used in index order: slot i is always stored under
     * slotKeys[i], and saveCount appends all five to the count file.
     */
    public String[] slotKeys = { IndexedView.decode(""), RaonHttpClient.descrambleText(""), IndexedView.decode(""), RaonHttpClient.descrambleText(""), IndexedView.decode("")};
    /**
     * Set by every getAllCerts and getFilteredCerts call; they hold 0 until the first list load
     * and describe that load only.
     */
    private int ispCertCount = 0;
    private int slotCertCount = 0;
    private final String TAG = IspCertManager.class.getSimpleName();

    public static IspCertManager getInstance()
    {
        // Creates the manager on first use; later calls return the same object, so the two
        // counters are shared by every caller.
        if (instance == null)
            instance = new IspCertManager();
        return instance;
    }

    // the names the main activity's listeners use
    public IspCert getCert(Context context, String certImei) {
        // Thin aliases follow that forward unchanged to findCert, getAllCerts, getFilteredCerts,
        // registerFromData and the other worker methods further down.
        return findCert(context, certImei);
    }

    public IspCert loadIspCert(Context context, String certImei) {
        return findCert(context, certImei);
    }

    /** The ISP certificate of a certificate of the list (by its serial). */
    public IspCert getCertInfo(Context context, app.ObviVik.CertificateInfoMap cert) {
        // Matches by serial number in hex, compared as exact strings. Entries without a
        // KSCertificate, and a null argument or a null certificate inside it, never match, and the
        // method then returns null.
        ArrayList<IspCert> certs = getAllCerts(context, false);
        for (int i = 0; i < certs.size(); i++) {
            KSCertificate c = certs.get(i).getCertificate();
            if (c != null && cert != null && cert.getCertificate() != null
                    && c.getSerialNumberHex().equals(cert.getCertificate().getSerialNumberHex())) {
                return certs.get(i);
            }
        }
        return null;
    }

    /** Registers the certificate data issued for the card. */
    public boolean save(Context context, String certData) {
        // Passes a blank authParam, so saveCert stores its built-in default password; returns true
        // only when saveCert returned RESULT_OK.
        return registerFromData(context, certData, "");
    }

    public boolean handleCertResult(Activity activity, String result, String certImei, String message,
            kvp.jjy.MispAndroid320.newly.comm.Trance.TranceCallback callback, boolean certClear) {
        // The message argument becomes the dialog's left button text and the right button is left
        // blank; the callback is not passed on.
        return handleVerifyResult(activity, result, certImei, message, "", certClear);
    }

    /** The PIN check answer of a card: true when the PIN failed its last allowed time. */
    public boolean verifyPin(Context context, String response, String certImei, String cardKey, int retryCount, boolean certClear) {
        // For example, retryCount 2 with a failed check gives 2 + 1 = 3, which is at least 3, so
        // the result is true; retryCount 1 gives false. A verified reply always gives false.
        boolean verified = handleVerifyResult(context, response, certImei, cardKey, "", certClear);
        return !verified && retryCount + 1 >= 3;
    }

    // the names the legacy menu screens use
    public ArrayList<IspCert> loadCerts(Context context, boolean requireTapsign) {
        return getAllCerts(context, requireTapsign);
    }

    public ArrayList<IspCert> getCerts(Context context, boolean requireTapsign) {
        return getAllCerts(context, requireTapsign);
    }

    public ArrayList<IspCert> loadCerts(Context context, String cardCode, boolean requireTapsign) {
        return getFilteredCerts(context, cardCode, requireTapsign);
    }

    /** Certificates counted by the last list load (file and slot certificates). */
    public int getCount() {
        // Sum of the counters from the most recent list load, not a fresh count; call a loading
        // method first to get current numbers.
        return ispCertCount + slotCertCount;
    }

    public IspCert getIspCert(Context context, String certImei) {
        return findCert(context, certImei);
    }

    public boolean verifyCert(KSCertificate cert, String authParam) {
        return checkPassword(cert, authParam);
    }

    public boolean verify(Context context, String certData, String authParam) {
        return registerFromData(context, certData, authParam);
    }

    public void submit(Context context, IspCert ispCert) {
        saveIspCert(context, ispCert);
    }

    /** Asks the server to count the password fault of the card (answer 9202). */
    public void lockCert(Activity activity, String certImei) {
        // Sends a session with a request ID built from certImei; see startTrance and
        // makeRequestId.
        startTrance(activity, certImei);
    }

    public boolean handleFault(Context context, String certImei) {
        // Always returns true, because removeCert does.
        return removeCert(context, certImei);
    }

    public boolean processResponse(Context context, String stringData, String certImei, String leftButton, String rightButton, boolean certClear) {
        return handleVerifyResult(context, stringData, certImei, leftButton, rightButton, certClear);
    }

    /**
     * Walks the whole list without stopping, so if two entries share the key, the last one wins:
     * file certificates come before slot certificates. Returns null when nothing matches. A null
     * certImei throws NullPointerException on the first entry and never throws on an empty list.
     */
    public IspCert findCert(Context context, String certImei)
    {
        ArrayList<IspCert> temps = getAllCerts(context, false);
        IspCert cert = null;
        for (int i = 0; i < temps.size(); i++)
        {
            if (certImei.equals(temps.get(i).getCardUniqKey()))
            {
                cert = temps.get(i);
            }
        }
        return cert;
    }

    /**
     * Builds the same merged list as getAllCerts and refreshes both counters from the unfiltered
     * file and slot lists, so getCount ignores the filter.
     */
    public ArrayList<IspCert> getFilteredCerts(Context context, String cardCode, boolean requireTapsign)
    {
        ArrayList<IspCert> filteredCerts = new ArrayList<IspCert>();
        ArrayList<IspCert> certs = new ArrayList<IspCert>();
        ArrayList<IspCert> fileCerts = getFileCerts(context);
        ArrayList<IspCert> slotCerts = getSlotCerts(context);
        this.ispCertCount = fileCerts.size();
        this.slotCertCount = slotCerts.size();
        certs.addAll(fileCerts);
        certs.addAll(slotCerts);

        if(requireTapsign)
            certs.addAll(getTapsignCerts(context));

        // A blank cardCode skips filtering and returns everything. One special code selects any of
        // three short codes; any other code must equal getShortCode exactly.
        if (!CommonUtil2.isBlank(cardCode)) {
            if (RaonHttpClient.descrambleText("").equals(cardCode)) {
                for (int i = 0; i < certs.size(); i++) {
                    if (IndexedView.decode("").equals(certs.get(i).getShortCode())
                            || RaonHttpClient.descrambleText("").equals(certs.get(i).getShortCode())
                            || IndexedView.decode("").equals(certs.get(i).getShortCode())) {
                        filteredCerts.add(certs.get(i));
                    }
                }
            } else {
                for (int i = 0; i < certs.size(); i++) {
                    if(cardCode.equals(certs.get(i).getShortCode())) {
                        filteredCerts.add(certs.get(i));
                    }
                }
            }

            // The filtered list replaces the full list, so the debug dump below and the caller see
            // only matching entries.
            certs = filteredCerts;
        }

        // Writes each entry's fields to the debug log one by one, with no effect on the result.
        for (int i = 0; i < certs.size(); i++) {
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode(""));
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), certs.get(i).getCardName());
            CommonUtil2.printDebug(IndexedView.decode(""), certs.get(i).getCardUniqKey());
            CommonUtil2.printDebugValue(RaonHttpClient.descrambleText(""), certs.get(i).isValid());
            CommonUtil2.printDebugValue(IndexedView.decode(""), certs.get(i).isPlaceholder());
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), certs.get(i).getPinCode());

            CommonUtil2.printDebugValue(IndexedView.decode(""), certs.get(i).isEmptyCode());
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), certs.get(i).getExtraTag());
            CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText(""));

        }
        return certs;
    }

    /**
     * File certificates come first, then slots in slot order, then TapSign cards if asked for.
     * That order decides which entry findCert returns when keys repeat. Each call reloads from
     * storage.
     */
    public ArrayList<IspCert> getAllCerts(Context context, boolean requireTapsign)
    {
        ArrayList<IspCert> certs = new ArrayList<IspCert>();
        ArrayList<IspCert> fileCerts = getFileCerts(context);
        ArrayList<IspCert> slotCerts = getSlotCerts(context);
        this.ispCertCount = fileCerts.size();
        this.slotCertCount = slotCerts.size();

        certs.addAll(fileCerts);
        certs.addAll(slotCerts);

        if(requireTapsign)
            certs.addAll(getTapsignCerts(context));

        for (int i = 0; i < certs.size(); i++) {
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode(""));
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), certs.get(i).getCardName());
            CommonUtil2.printDebug(IndexedView.decode(""), certs.get(i).getCardUniqKey());
            CommonUtil2.printDebugValue(RaonHttpClient.descrambleText(""), certs.get(i).isValid());
            CommonUtil2.printDebugValue(IndexedView.decode(""), certs.get(i).isPlaceholder());
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), certs.get(i).getPinCode());
            CommonUtil2.printDebugValue(IndexedView.decode(""), certs.get(i).isEmptyCode());
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), (certs.get(i).getExtraTag()));
            CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText(""));

        }
        return certs;
    }

    /**
     * Counts file certificates plus the slot count read from the count file, without decrypting
     * any slot. This is the figure checked against MAX_CERTS.
     */
    public int getTotalCount(Context context)
    {
        int certSize = getFileCertCount(context);
        int validCount = getStoredCount(context);
        return certSize + validCount;
    }

    /**
     * Parses a record of decimal length fields, each followed by that many bytes. Bytes 0-3 hold a
     * total length that is read but not checked. Bytes 4-5 hold the card name's length and the
     * name starts at byte 6. After that, each field is a two-byte length followed by its data. For
     * example, "05" at byte 4 puts the name at bytes 6-10, the next length at 11-12 and nextPos at
     * 13. A non-numeric length, a short buffer or an ORG_CODE under six characters throws and
     * gives false.
     */
    public boolean registerFromData(Context context, String certData, String authParam)
    {
        boolean result = false;

        try {
            byte[] bytes = certData.getBytes(IndexedView.decode(""));
            String CERT_LEN = CommonUtil2.bytesToString(bytes, 0, 4);
            String CERT_USR_DN_LEN = CommonUtil2.bytesToString(bytes, 4, 2);
            String CARD_NAME = CommonUtil2.bytesToString(bytes, 6, Integer.parseInt(CERT_USR_DN_LEN));
            int nextPos = Integer.parseInt(CERT_USR_DN_LEN) + 6;
            String USR_DN_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CARD_UNIQ_KEY = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(USR_DN_LEN));
            nextPos += Integer.parseInt(USR_DN_LEN);
            String ORG_DN_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String ORG_CODE = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(ORG_DN_LEN));
            nextPos += Integer.parseInt(ORG_DN_LEN);
            String CERT_LEN_2 = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CERT_VAL = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(CERT_LEN_2));
            nextPos += Integer.parseInt(CERT_LEN_2);
            String EXTRA_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String EXTRA_VAL = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(EXTRA_LEN));
            nextPos += Integer.parseInt(EXTRA_LEN);
            String HASH_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CERT_HASH = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(HASH_LEN));
            nextPos += Integer.parseInt(HASH_LEN);

            // Both substrings are only logged, but they still make a short ORG_CODE fail the whole
            // registration.
            String ibkcode = ORG_CODE.substring(2, 6);
            String idtype = ORG_CODE.substring(ORG_CODE.length() - 1);


            // Assembles the stored value from the unique key, certificate value and extra value
            // with fixed markers between them; the hash and length fields are not included.
            String OrgCertValue = "";
            OrgCertValue += CARD_UNIQ_KEY;
            OrgCertValue += RaonHttpClient.descrambleText("");
            OrgCertValue += CERT_VAL;
            OrgCertValue += EXTRA_VAL;
            OrgCertValue += IndexedView.decode("");

            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), OrgCertValue);
            CommonUtil2.printDebug(IndexedView.decode(""), CARD_NAME);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), CARD_UNIQ_KEY);
            CommonUtil2.printDebug(IndexedView.decode(""), CERT_VAL);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), EXTRA_VAL);
            CommonUtil2.printDebug(IndexedView.decode(""), ORG_CODE);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), CERT_HASH);
            CommonUtil2.printDebug(IndexedView.decode(""), ibkcode);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), idtype);

            // The arguments go in by position: the assembled value fills saveCert's cardName
            // parameter, CARD_NAME fills certImei, CERT_HASH fills certEmail and ORG_CODE fills
            // certCompany.
            int registerResult = saveCert(context, OrgCertValue, CARD_NAME, CERT_HASH, ORG_CODE, authParam);
            result = (registerResult == 0);
        } catch(Exception ex) {
            ex.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * Same parsing and positional call as registerFromData, but the saveCert status is returned as
     * is: RESULT_OK, RESULT_LIMIT, or RESULT_ERROR on any parse failure. The markers around the
     * value are produced by differently named helpers.
     */
    public int registerCert(Context context, String p12Blob, String password)
    {
        int totalCount = 0;
        try {
            byte[] bytes = p12Blob.getBytes(RaonHttpClient.descrambleText(""));
            String CERT_LEN = CommonUtil2.bytesToString(bytes, 0, 4);
            String CERT_USR_DN_LEN = CommonUtil2.bytesToString(bytes, 4, 2);
            String CARD_NAME = CommonUtil2.bytesToString(bytes, 6, Integer.parseInt(CERT_USR_DN_LEN));
            int nextPos = Integer.parseInt(CERT_USR_DN_LEN) + 6;
            String USR_DN_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CARD_UNIQ_KEY = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(USR_DN_LEN));
            nextPos += Integer.parseInt(USR_DN_LEN);
            String ORG_DN_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String ORG_CODE = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(ORG_DN_LEN));
            nextPos += Integer.parseInt(ORG_DN_LEN);
            String CERT_LEN_2 = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CERT_VAL = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(CERT_LEN_2));
            nextPos += Integer.parseInt(CERT_LEN_2);
            String EXTRA_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String EXTRA_VAL = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(EXTRA_LEN));
            nextPos += Integer.parseInt(EXTRA_LEN);
            String HASH_LEN = CommonUtil2.bytesToString(bytes, nextPos, 2);
            nextPos += 2;
            String CERT_HASH = CommonUtil2.bytesToString(bytes, nextPos, Integer.parseInt(HASH_LEN));
            nextPos += Integer.parseInt(HASH_LEN);

            String ibkcode = ORG_CODE.substring(2, 6);
            String idtype = ORG_CODE.substring(ORG_CODE.length() - 1);


            String OrgCertValue = "";
            OrgCertValue += CARD_UNIQ_KEY;
            OrgCertValue += IndexedView.decode("");
            OrgCertValue += CERT_VAL;
            OrgCertValue += EXTRA_VAL;
            OrgCertValue += RaonHttpClient.descrambleText("");

            CommonUtil2.printDebug(IndexedView.decode(""), OrgCertValue);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), CARD_NAME);
            CommonUtil2.printDebug(IndexedView.decode(""), CARD_UNIQ_KEY);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), CERT_VAL);
            CommonUtil2.printDebug(IndexedView.decode(""), EXTRA_VAL);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), ORG_CODE);
            CommonUtil2.printDebug(IndexedView.decode(""), CERT_HASH);
            CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), ibkcode);
            CommonUtil2.printDebug(IndexedView.decode(""), idtype);

            totalCount = saveCert(context, OrgCertValue, CARD_NAME, CERT_HASH, ORG_CODE, password);
        } catch(Exception ex) {
            totalCount = RESULT_ERROR;
            ex.printStackTrace();
        }

        return totalCount;
    }

    /**
     * Writes one slot entry. Matching entries are removed before counting, so re-registering a
     * card replaces it instead of counting against the limit. For example, with 2 file
     * certificates and 2 slots the total is 4, which is under 5, so the entry goes to slotKeys[2]
     * and the count becomes 3. Nothing is written when either limit is hit.
     */
    public int saveCert(Context context, String cardName, String certImei, String certEmail, String certCompany, String authParam)
    {
        int totalCount = 0;
        CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText(""));
        // Both removal passes match on the second argument as a unique key or on the first as a
        // card name; the third argument to the first pass is only logged.
        removeSameCertByCardName(context, certImei, cardName, certEmail);
        removeSameCert(context, certImei, cardName);

        int totalLen = getTotalCount(context);

        if (totalLen >= MAX_CERTS) {
            totalCount = RESULT_LIMIT;
        } else {
            int storedCount = getStoredCount(context);
            // Guards slotKeys indexing; the count file allows single digits, and this caps it at
            // five.
            if (storedCount >= slotKeys.length) {
                totalCount = RESULT_LIMIT;
            } else {
                if(CommonUtil2.isBlank(authParam))
                {
                    // A blank password is replaced by a fixed default, so loadSlotCert never sees
                    // an empty password for entries written here.
                    authParam = IndexedView.decode("");
                }
                // May post to a server and download an image; an empty string is stored when
                // nothing comes back.
                String cardImage = fetchCardImageBase64(context, certImei);
                saveSlot(context, slotKeys[storedCount], cardName, certImei, certEmail, certCompany, cardImage, authParam);
                saveCount(context, storedCount + 1);
                totalCount = RESULT_OK;
            }
        }

        return totalCount;
    }


    /**
     * Registers a PEM certificate with its key as files, not as a slot, so the slot count is
     * unchanged. The serial hex and the derived cert key drive duplicate removal. Only KSException
     * is caught; a StringIndexOutOfBoundsException from buildCertKey on an unexpected subject DN
     * reaches the caller.
     */
    public int registerFromPem(Context context, String pemData, String password)
    {
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode(""));
        int totalCount = 0;

        try {
            KSCertificate cert = new KSCertificate(KSPem.decode(pemData), "");
            String certImei = getSerialHex(cert);
            String certEmail = buildCertKey(cert);
            removeSameCert(context, certImei, certEmail);
            removeSameCertByCardName(context, certImei, certEmail, RaonHttpClient.descrambleText(""));

            int totalLen = getTotalCount(context);
            if (totalLen >= MAX_CERTS) {
                totalCount = RESULT_LIMIT;
            } else {
                // The image is fetched only after the key files are saved. It is requested with
                // the encrypted serial and stored in a side file named from the same cert key that
                // getFileCerts later reads.
                if (saveCertAndKey(context, pemData, password)) {
                    String cardImage = fetchCardImageBase64(context, Seed.encryptId(certImei));
                    writeCertFile(context, buildCertKey(cert), cardImage);
                    totalCount = RESULT_OK;
                } else {
                    totalCount = RESULT_ERROR;
                }
            }
        } catch (KSException ksEx) {
            totalCount = RESULT_ERROR;
            CommonUtil2.logException(ksEx);
        }

        return totalCount;
    }

    /**
     * Deletes every file certificate and sets the slot count to 0. Slot files stay on disk but are
     * no longer read, because getSlotCerts stops at the count. TapSign cards are untouched. Always
     * returns true.
     */
    public boolean clearAllCerts(Context context)
    {
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode(""));
        boolean result = true;
        ArrayList<IspCert> certs = getFileCerts(context);

        for (int i = 0; i < certs.size(); i++) {
            KSCertificateManager.deleteCert(certs.get(i).getCertificate());
        }
        saveCount(context, 0);
        result = true;
        return result;
    }


    /**
     * Removes every file certificate whose key matches, then rebuilds the slots without the
     * matching entries. For example, slots A, B, C minus B gives A in slot 0, C in slot 1 and a
     * count of 2. The stale third file stays on disk but lies beyond the count. Always returns
     * true.
     */
    public boolean removeCert(Context context, String uniqImei)
    {
        CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText(""));
        boolean result = true;
        ArrayList<IspCert> fileCerts = getFileCerts(context);
        ArrayList<IspCert> slotCerts = getSlotCerts(context);
        ArrayList<IspCert> slotNewCerts = new ArrayList<IspCert>();

        for (int i = 0; i < fileCerts.size(); i++) {
            if (uniqImei.equals(fileCerts.get(i).getCardUniqKey())) {
                KSCertificateManager.deleteCert(fileCerts.get(i).getCertificate());
            }
        }

        for (int i = 0; i < slotCerts.size(); i++) {
            if (!uniqImei.equals(slotCerts.get(i).getCardUniqKey())) {
                slotNewCerts.add(slotCerts.get(i));
            }
        }

        int newSize = slotNewCerts.size();

        // Every surviving entry is rewritten, even unmoved ones. Its image is re-encoded from the
        // decoded bitmap, and each value is passed to saveSlot in the same parameter position that
        // loadSlotCert filled.
        for (int i = 0; i < slotNewCerts.size(); i++) {

            String slotKey = slotKeys[i];
            String slotCardName = slotNewCerts.get(i).getCardName();
            String slotUniqKey = slotNewCerts.get(i).getCardUniqKey();
            String slotOrgCertValue = slotNewCerts.get(i).getCardHash();
            String slotOrgCode = slotNewCerts.get(i).getKvpCardCode();
            String slotCardImage = CommonUtil2.encodeBitmapToBase64(slotNewCerts.get(i).getCardImage());
            String slotKvpCardPass = slotNewCerts.get(i).getPinCode();
            saveSlot(context, slotKey, slotCardName, slotUniqKey, slotOrgCertValue, slotOrgCode, slotCardImage, slotKvpCardPass);
        }
        saveCount(context, newSize);

        // Also drops any entry stored under the same key in FileMapStore.
        FileMapStore.getInstance().removeKey(context, uniqImei);
        result = true;
        return result;
    }

    /**
     * ISP.checkpwd decides; an IOException from it counts as a failed check.
     */
    public boolean checkPassword(String keyData, String authParam)
    {
        boolean result = false;

        try {
            result = ISP.checkpwd(keyData, authParam);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public boolean checkPassword(KSCertificate cert, String authParam)
    {
        boolean result = false;

        // The key bytes are turned into text with the platform default charset before the check.
        String pocketPass = new String(cert.getKeyByteArray());
        try {
            result = ISP.checkpwd(pocketPass, authParam);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Logs the inputs, then has createCertReq fill CertReq's static request and key, and reads
     * them back. The call must come first. Returns, in order: the Base64 request URL-encoded, the
     * encoded private key URL-encoded, and the encoded key unencoded. The private key is encoded
     * with isppwd by ISP.encodepriKey.
     */
    public StringTriple buildCertRequest(String name, String regNo, String mobileno, String email, String carno, String carkind, String isppwd, String zipcode)
    {
        Logger2.logInfo(TAG, RaonHttpClient.descrambleText("") + regNo);
        Logger2.logInfo(TAG, IndexedView.decode("") + carno);
        Logger2.logInfo(TAG, RaonHttpClient.descrambleText("") + email);
        Logger2.logInfo(TAG, IndexedView.decode("") + mobileno);
        Logger2.logInfo(TAG, RaonHttpClient.descrambleText("") + zipcode);

        createCertReq(name, regNo, mobileno, email, carno, carkind, zipcode);
        String temp = android.util.Base64.encodeToString(CertReq.CertRequest, android.util.Base64.NO_WRAP);
        String prikeypass = isppwd;
        byte[] strarray = null;
        try {
            strarray = ISP.encodepriKey(CertReq.Key, prikeypass).getBytes();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str_key = new String(strarray);
        String enc_key = "";
        String enc_value = "";
        try {
            enc_value = URLEncoder.encode(temp, IndexedView.decode(""));
            enc_key = URLEncoder.encode(str_key, RaonHttpClient.descrambleText(""));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return new StringTriple(enc_value, enc_key, str_key);
    }

    /**
     * A valid certificate already has key files, so only its card image side file is written.
     * Other entries go through saveCert as a slot, so the limit checks and duplicate removal apply
     * to them.
     */
    public void saveIspCert(Context context, IspCert ispCert)
    {
        if (ispCert.isValid()) {
            String cardImage = fetchCardImageBase64(context, ispCert.getCardUniqKey());
            writeCertFile(context, buildCertKey(ispCert.getCertificate()), cardImage);
        } else {
            saveCert(context, ispCert.getCardName(), ispCert.getCardUniqKey(), ispCert.getSecondaryCode(), ispCert.getKvpCardCode(), ispCert.getPinCode());
        }
    }

    /**
     * The name is encrypted with a Seed key taken from a Base64 literal; if that fails, the
     * request is built with a blank cardId. regNo, mobileno, cardId and zipcode are joined with
     * fixed separators into one subject string, while email, carno and carkind are passed
     * separately. ISP.getCertReq also sets CertReq's static fields that buildCertRequest reads.
     */
    private CertReq createCertReq(String name, String regNo, String mobileno, String email, String carno, String carkind, String zipcode)
    {
        RaonHttpClient.descrambleText("");
        String cardId = "";
        try {
            String isppwd_encode = new String(Base64Util.decode(IndexedView.decode("").getBytes()));
            cardId = Seed.encryptText(name, isppwd_encode);
        } catch (Exception ex) {
            ex.printStackTrace();
            cardId = "";
        }

        CertReq certReq = null;
        certReq = ISP.getCertReq(RaonHttpClient.descrambleText(""), IndexedView.decode("") + regNo + RaonHttpClient.descrambleText("") + mobileno + IndexedView.decode("") + cardId + RaonHttpClient.descrambleText("") + IndexedView.decode("") + zipcode, RaonHttpClient.descrambleText(""), email, carno, carkind);
        return certReq;
    }

    /**
     * Stores the PEM certificate and key under a fixed subdirectory of the files directory, where
     * loadIspCertificates searches. Returns false only on IOException.
     */
    private boolean saveCertAndKey(Context context, String pemData, String password)
    {
        boolean result = true;
        try {
            KSCertificateManager.saveCertAndKey_ISP(pemData, password, context.getFilesDir().getPath() + IndexedView.decode(""), context);
        } catch (IOException e) {
            CommonUtil2.logException(e);
            result = false;
        }

        return result;
    }

    /**
     * Writes each of the four leading fields as a two-character length followed by the text, which
     * is the layout loadSlotCert parses back. Each field must therefore be at most 99 characters.
     * Three tagged sections follow: unique ID, card image and password, which loadSlotCert finds
     * with splitToMap.
     */
    private void saveSlot(Context context, String slotKey, String cardName, String certImei, String certEmail, String certCompany, String cardImage, String kvpCardPass)
    {
        String slotValue = "";
        slotValue += CommonUtil2.numberToWords(cardName.length(), 2);
        slotValue += cardName;
        slotValue += CommonUtil2.numberToWords(certImei.length(), 2);
        slotValue += certImei;
        slotValue += CommonUtil2.numberToWords(certEmail.length(), 2);
        slotValue += certEmail;
        slotValue += CommonUtil2.numberToWords(certCompany.length(), 2);
        slotValue += certCompany;
        slotValue += IndexedView.decode("");
        slotValue += AppInfo.getInstance().getUniqueId(context);
        slotValue += RaonHttpClient.descrambleText("");
        slotValue += cardImage;
        slotValue += IndexedView.decode("");
        slotValue += kvpCardPass;
        slotValue += RaonHttpClient.descrambleText("");
        // the slot is stored encrypted, with the device fingerprint appended
        slotValue = Seed.encrypt(slotValue + AppInfo.getInstance().getDeviceFingerprint(context), mUtil.encodeDoubled(IndexedView.decode("")));
        // Overwrites the whole slot file, so a rewrite always replaces the old entry completely.
        writeFile(context, slotKey, slotValue);
    }


    /**
     * Reads a snapshot list before removing anything, so removeCert rewriting slots does not
     * disturb this loop. Each match calls removeCert with that entry's own key, which can remove
     * several entries sharing it.
     */
    private void removeSameCert(Context context, String certImei, String certEmail)
    {
        CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText(""));
        ArrayList<IspCert> certs = getAllCerts(context, false);

        for (int i = 0; i < certs.size(); i++) {
            if (certImei.equals(certs.get(i).getCardUniqKey()) || certEmail.equals(certs.get(i).getCardName())) {
                CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText("") + certImei + IndexedView.decode(""));
                CommonUtil2.printDebug(RaonHttpClient.descrambleText("") , IndexedView.decode("") + certEmail + RaonHttpClient.descrambleText(""));
                removeCert(context, certs.get(i).getCardUniqKey());
            }
        }
    }

    /**
     * Same match and removal as removeSameCert; certCompany appears only in the debug log.
     */
    private void removeSameCertByCardName(Context context, String certImei, String certEmail, String certCompany)
    {
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode(""));
        ArrayList<IspCert> certs = getAllCerts(context, false);

        for (int i = 0; i < certs.size(); i++) {
            if (certImei.equals(certs.get(i).getCardUniqKey()) || certEmail.equals(certs.get(i).getCardName())) {
                CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode("") + certImei + RaonHttpClient.descrambleText(""));
                CommonUtil2.printDebug(IndexedView.decode(""), RaonHttpClient.descrambleText("") + certEmail + IndexedView.decode(""));
                CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), IndexedView.decode("") + certCompany + RaonHttpClient.descrambleText(""));
                removeCert(context, certs.get(i).getCardUniqKey());
            }
        }
    }

    /**
     * Wraps each card reported by TapSignCertManager in the order given; nothing is filtered or
     * stored here.
     */
    private ArrayList<IspCert> getTapsignCerts(Context context)
    {
        ArrayList<IspCert> certs = new ArrayList<>();
        TapSignCertManager tapSignCertManager = new TapSignCertManager(context);
        ArrayList<TapsignCardInfo> tapsignList = tapSignCertManager.getTapsignInfoList();

        for(int i = 0; i < tapsignList.size(); i++)
        {
            TapsignCardInfo tapsignCardInfo = tapsignList.get(i);
            certs.add(new IspCert(tapsignCardInfo));
        }

        return certs;
    }

    /**
     * For each loaded certificate, reads two preference values keyed by its serial hex: a company
     * type with a default, and isppwd defaulting to empty. The card image is decoded from the side
     * file named by buildCertKey, sampled to the app's default image size.
     */
    private ArrayList<IspCert> getFileCerts(Context context)
    {
        Vector<KSCertificate> ksCerts = loadIspCertificates(context);
        ArrayList<IspCert> certs = new ArrayList<IspCert>();
        for (int i = 0; i < ksCerts.size(); i++) {
            String companyType = new PrefStore(context, IndexedView.decode("")).getString(getSerialHex(ksCerts.get(i)), RaonHttpClient.descrambleText(""));
            String isppwd = new PrefStore(context, IndexedView.decode("")).getString(getSerialHex(ksCerts.get(i)), "");
            certs.add(new IspCert(ksCerts.get(i), CommonUtil2.decodeSampledBase64Bitmap(readCertExtra(context, buildCertKey(ksCerts.get(i))), AppInfo.getInstance().getDefaultImageWidth(context), AppInfo.getInstance().getDefaultImageHeightSum(context)), companyType, isppwd));
        }

        return certs;
    }

    /**
     * Searches one path under the files directory. On IOException or KSException the error is
     * logged and an empty list is returned, so callers never receive null.
     */
    private Vector<KSCertificate> loadIspCertificates(Context context)
    {
        Vector<KSCertificate> list = new Vector<>();
        String[] findPaths = new String[1];
        findPaths[0] = context.getFilesDir().getPath() + IndexedView.decode("");
        Vector<KSCertificate> ispCerts = null;
        try {
            ispCerts = KSCertificateLoader.getISPCertificateList(context, findPaths);

            for (int i = 0; i < ispCerts.size(); i++) {
                list.add(ispCerts.get(i));
            }
        } catch (IOException ioEx) {
            CommonUtil2.logException(ioEx);
        } catch (KSException ksEx) {
            CommonUtil2.logException(ksEx);
        }

        return list;
    }

    /**
     * Loads every file certificate just to count them, so this is as costly as a full file load.
     */
    private int getFileCertCount(Context context)
    {
        int count = 0;
        Vector<KSCertificate> list = loadIspCertificates(context);
        count = list.size();
        return count;
    }

    /**
     * Reads the count file. If the first read gives nothing, a count of 0 is written and read back
     * first, so the file exists afterwards. Only the first character is parsed. For example, "3"
     * followed by the slot keys gives 3. Unreadable text gives 0.
     */
    private int getStoredCount(Context context)
    {
        int len = 0;
        String temp = "";
        if (readFile(context, IndexedView.decode("")).length() > 0) {
            temp = readFile(context, RaonHttpClient.descrambleText(""));
        } else {
            saveCount(context, 0);
            temp = readFile(context, IndexedView.decode(""));
        }

        try {
            len = Integer.parseInt(temp.substring(0, 1));
        } catch (Exception ex) {
            CommonUtil2.logException(ex);
            len = 0;
        }

        return len;
    }

    /**
     * The loop condition rereads the count file on every pass; the index passed to loadSlotCert
     * always equals i.
     */
    private ArrayList<IspCert> getSlotCerts(Context context)
    {
        ArrayList<IspCert> list = new ArrayList<IspCert>();

        int i2 = 0;
        for (int i = 0; i < getStoredCount(context); i++) {
            IspCert cert = loadSlotCert(context, slotKeys[i], i2++);
            list.add(cert);
        }

        return list;
    }

    /**
     * Decrypts the slot file and parses the four length-prefixed fields that saveSlot wrote. For
     * example, "03ABC05" gives cardName "ABC" and the next length 5. If decryption fails,
     * decString stays empty and the first substring throws. That is logged, and an IspCert with
     * blank fields is still returned.
     */
    private IspCert loadSlotCert(Context context, String slotKey, int certIndex)
    {
        String cardName = "";
        String certImei = "";
        String certEmail = "";
        String certCompany = "";
        Bitmap cardImage = null;
        String cardKvpCardPass = "";
        String rawData = readFile(context, slotKey);
        String desKey = mUtil.encodeDoubled(RaonHttpClient.descrambleText(""));
        String decString = "";
        try {
            decString = Seed.decrypt(rawData, desKey);
        }
        catch (Exception ex)
        {
            // 복호화 오류
        }

        try {
            int CARD_NAME_LEN = 0;
            int CERT_USR_DN_LEN = 0;
            int CERT_EXTRA_LEN = 0;
            int CERT_ORI_LEN = 0;
            int curPos = 0;

            CARD_NAME_LEN = Integer.parseInt(decString.substring(0, 2));
            curPos = 2;
            cardName = decString.substring(curPos, (curPos += CARD_NAME_LEN));
            CERT_USR_DN_LEN = Integer.parseInt(decString.substring(curPos, curPos + 2));
            curPos += 2;
            certImei = decString.substring(curPos, (curPos += CERT_USR_DN_LEN));
            CERT_EXTRA_LEN = Integer.parseInt(decString.substring(curPos, curPos + 2));
            curPos += 2;
            certEmail = decString.substring(curPos, (curPos += CERT_EXTRA_LEN));
            CERT_ORI_LEN = Integer.parseInt(decString.substring(curPos, curPos + 2));
            curPos += 2;
            certCompany = decString.substring(curPos, (curPos += CERT_ORI_LEN));

            // Throws only when certCompany is shorter than eight characters, and that is just
            // logged.
            try {
                certCompany.substring(6, 8);
            } catch (Exception ex) {
                CommonUtil2.logException(ex);
            }

            // The tagged sections are searched across the whole decrypted text, so a card name or
            // key containing a tag marker could be misread. A missing or empty image leaves the
            // bitmap null.
            try {
                HashMap<String, String> keyValue = CommonUtil2.splitToMap(decString, IndexedView.decode(""), RaonHttpClient.descrambleText(""));
                String cardImageString = keyValue.get(IndexedView.decode(""));

                CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), cardName);
                CommonUtil2.printDebugInt(IndexedView.decode(""), cardImageString == null ? 0 : cardImageString.length());

                if(cardImageString != null && !"".equals(cardImageString)) {
                    cardImage = CommonUtil2.decodeBase64Bitmap(cardImageString);
                }
                else {
                    cardImage = null;
                }

                cardKvpCardPass = keyValue.get(RaonHttpClient.descrambleText(""));

                // A missing password falls back to a fixed default, as saveCert does for blank
                // input.
                if (CommonUtil2.isBlank(cardKvpCardPass)) {
                    cardKvpCardPass = IndexedView.decode("");
                }
            } catch (Exception ex) {
                cardImage = null;
                CommonUtil2.logException(ex);
            }
        }
        catch (Exception ex) {
            CommonUtil2.logException(ex);
        }

        String certCompany2 = "";
        // Both preference lookups key on the Seed-encrypted unique key; any failure leaves the
        // value blank.
        PrefStore pref = new PrefStore(context, RaonHttpClient.descrambleText(""));
        try {
            certCompany2 = pref.getString(Seed.encryptDefault(certImei), IndexedView.decode(""));
        } catch (Exception ex) {
            CommonUtil2.logException(ex);
        }

        String companyType = "";
        PrefStore pref2 = new PrefStore(context, RaonHttpClient.descrambleText(""));
        try {
            companyType = pref2.getString(Seed.encryptDefault(certImei), "");
        } catch (Exception ex) {
            CommonUtil2.logException(ex);
        }

        // The false argument marks a slot entry, unlike file entries built from a KSCertificate.
        IspCert cert = new IspCert(cardName, certImei, certEmail, certCompany, cardImage, false, cardKvpCardPass, certCompany2, companyType);
        return cert;
    }

    /**
     * Writes the count followed by all five slot keys; the fixed loop of five must match slotKeys'
     * length, or indexing fails.
     */
    private void saveCount(Context context, int len)
    {
        String countString = "";
        countString += Integer.toString(len);

        for(int i = 0; i < 5; i++)
            countString += slotKeys[i];

        writeFile(context, RaonHttpClient.descrambleText(""), countString);
    }

    /**
     * Lists every file in the app's private directory and returns the first whose name contains
     * the marker and equals the key plus the suffix. Returns null when none matches, and
     * getFileCerts decodes that as the image.
     */
    private String readCertExtra(Context context, String serialHex)
    {
        String cardImage = null;
        for(String file : context.fileList())
        {
            if(file.contains(IndexedView.decode("")))
            {
                if(file.equals(serialHex + RaonHttpClient.descrambleText("")))
                {
                    cardImage = readFile(context, file);
                    break;
                }
            }
        }
        return cardImage;
    }

    /**
     * Overwrites the image side file. Any failure, including a null image, is swallowed without a
     * log, so the certificate then simply loads without an image.
     */
    private void writeCertFile(Context context, String certKey, String cardImage)
    {
        CommonUtil2.printDebug(IndexedView.decode(""), certKey);
        try {
            FileOutputStream fileOutputStream = context.openFileOutput(certKey + RaonHttpClient.descrambleText(""), Context.MODE_PRIVATE);
            fileOutputStream.write(cardImage.getBytes());
            fileOutputStream.close();
        } catch (Exception ex) {
        }
    }

    /**
     * Posts the URL-encoded key to one of two servers, chosen by
     * MispAndroid320.useAlternateServer, and splits the trimmed reply into a map. Only when the
     * status field matches is the image at the returned URL downloaded, decoded and re-encoded as
     * Base64. Any other reply, an IOException, or an undecodable image (a null bitmap) yields an
     * empty string. Performs network I/O on the calling thread.
     */
    private String fetchCardImageBase64(Context context, String certImei)
    {
        String cardImage;
        String KSP_RequestURL = RaonHttpClient.descrambleText("");
        String KSP_CMDURL = RaonHttpClient.descrambleText("") + URLEncoder.encode(certImei);
        String stringData = HttpURLCon.postText(MispAndroid320.useAlternateServer ? IndexedView.decode("") :
                KSP_RequestURL, KSP_CMDURL);

        if(!CommonUtil2.isBlank(stringData)) {
            stringData = stringData.trim();
        }

        HashMap<String, String> stringHashMap = CommonUtil2.splitToMap(stringData, IndexedView.decode(""), RaonHttpClient.descrambleText(""));
        String temp = stringHashMap.get(IndexedView.decode(""));
        String fileName = stringHashMap.get(RaonHttpClient.descrambleText(""));

        CommonUtil2.printDebug(IndexedView.decode(""), temp);
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), fileName);

        Logger2.logInfo(TAG, IndexedView.decode("") + fileName);
        if (RaonHttpClient.descrambleText("").equals(temp)) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            try {
                URL url = new URL(fileName);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                inputStream = connection.getInputStream();
                Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                cardImage = CommonUtil2.encodeBitmapToBase64(bmp);
                // The bitmap is recycled once encoded, since only the Base64 text is kept.
                bmp.recycle();
                if(inputStream != null)
                    inputStream.close();
            } catch(IOException ioEx) {
                cardImage = "";
                CommonUtil2.logException(ioEx);
            } catch(NullPointerException npEx) {
                cardImage = "";
                Logger2.logInfo(TAG, IndexedView.decode("") + npEx.toString());
                CommonUtil2.logException(npEx);
            } finally {
                if(connection != null)
                    connection.disconnect();
            }
        } else {
            cardImage = "";
        }
        return cardImage;
    }

    /**
     * Downloads an image and saves it as a PNG under the encoded file name. The content length is
     * used as the buffer size; an unknown length of -1 makes BufferedInputStream throw
     * IllegalArgumentException. That is caught and logged, like every other failure here.
     */
    public void downloadImage(Context context, String url, String fileName) {
        try {
            URL url2 = new URL(url);
            URLConnection conn = url2.openConnection();
            conn.connect();
            int connTotlal = conn.getContentLength();

            // 다운로드 InputStream 생성
            BufferedInputStream bis = new BufferedInputStream(conn.getInputStream(), connTotlal);
            // inputStream값 비트맵으로 디코딩
            Bitmap bm = BitmapFactory.decodeStream(bis);
            bis.close();
            saveBitmapPng(context, bm, fileName);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
    }

    /**
     * The name is URL-encoded so that any text makes a valid file name. findBitmapFile and
     * deleteBitmapFile build the same path and must stay in step with this method. The quality
     * value 100 is ignored for PNG, which is lossless.
     */
    private void saveBitmapPng(Context context, Bitmap bitmap, String fileName) {
        File folder = new File(context.getFilesDir() + RaonHttpClient.descrambleText(""));
        if(folder != null && !folder.exists())
            folder.mkdir();

        try {
            fileName = URLEncoder.encode(fileName, IndexedView.decode(""));
        }
        catch(UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        String WorkingFile = folder.getPath() + RaonHttpClient.descrambleText("") + fileName + IndexedView.decode("");
        File cacheFile = new File(WorkingFile);

        OutputStream out = null ;
        try {
            cacheFile.createNewFile();
            out = new FileOutputStream(cacheFile);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            CommonUtil2.logException(e);
        } finally {
            if(out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    CommonUtil2.logException(e);
                }
            }
        }
    }

    /**
     * Builds the same path as saveBitmapPng and returns it when the file exists, otherwise null.
     * Creates the folder as a side effect.
     */
    private String findBitmapFile(Context context, String fileName) {
        File folder = new File(context.getFilesDir() + RaonHttpClient.descrambleText(""));
        if(folder != null && !folder.exists())
            folder.mkdir();

        try {
            fileName = URLEncoder.encode(fileName, IndexedView.decode(""));
        }
        catch(UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        String WorkingFile = folder.getPath() + RaonHttpClient.descrambleText("") + fileName + IndexedView.decode("");
        File cacheFile = new File(WorkingFile);
        if(!cacheFile.exists()) {
            return null;
        }
        else {
            return WorkingFile;
        }
    }

    /**
     * Deletes the file at the path saveBitmapPng would use; a missing file is not an error.
     */
    private void deleteBitmapFile(Context context, String fileName) {
        File folder = new File(context.getFilesDir() + RaonHttpClient.descrambleText(""));
        if(folder != null && !folder.exists())
            folder.mkdir();

        try {
            fileName = URLEncoder.encode(fileName, IndexedView.decode(""));
        }
        catch(UnsupportedEncodingException ex)
        {
            ex.printStackTrace();
        }

        String WorkingFile = folder.getPath() + RaonHttpClient.descrambleText("") + fileName + IndexedView.decode("");
        File cacheFile = new File(WorkingFile);
        if(cacheFile.exists())
            cacheFile.delete();
    }

    /**
     * Builds the key used for side file names and duplicate checks. It is the trimmed subject
     * name, a separator, the DN text after one marker (skipping 3 characters), the trimmed text
     * after another marker (skipping 4), and a suffix. If a marker is missing, indexOf gives -1
     * and substring may throw StringIndexOutOfBoundsException to the caller.
     */
    private String buildCertKey(KSCertificate cert)
    {
        int nOUQuotaStart = cert.getSubjectDn().indexOf(IndexedView.decode(""));
        int nOUQuotaEnd = cert.getSubjectDn().indexOf(RaonHttpClient.descrambleText(""));

        int nFirstOUCodeStart = cert.getSubjectDn().indexOf(IndexedView.decode(""));
        int nFirstOUCodeEnd = cert.getSubjectDn().indexOf(RaonHttpClient.descrambleText(""));
        String certName = cert.getSubjectName().trim() + IndexedView.decode("");
        certName += cert.getSubjectDn().substring(nFirstOUCodeStart + 3, nFirstOUCodeEnd);

        certName += cert.getSubjectDn().substring(nOUQuotaStart + 4, nOUQuotaEnd).trim();
        certName += RaonHttpClient.descrambleText("");

        return certName;
    }

    /**
     * Takes the DN text 3 characters past the marker, then returns from its 4th character up to
     * the next end marker. For example, "xyzABCD," with that marker gives "ABCD".
     */
    private String getOrgCode(KSCertificate cert)
    {
        int nFirstOUCodeEnd = cert.getSubjectDn().indexOf(IndexedView.decode(""));
        String organize = cert.getSubjectDn().substring(nFirstOUCodeEnd + 3);
        return organize.substring(3, organize.indexOf(RaonHttpClient.descrambleText("")));
    }

    /**
     * replaceAll treats the pattern as a regular expression, and upper-casing makes keys compare
     * equal whatever the hex case; for example, "ab12" gives "AB12".
     */
    private String getSerialHex(KSCertificate cert)
    {
        String certImei = cert.getSerialNumberHex().replaceAll(RaonHttpClient.descrambleText(""), "");
        certImei = certImei.toUpperCase();
        return certImei;
    }

    /**
     * Starts a session with answer code 9202 on the server chosen by the same flag as
     * fetchCardImageBase64; data becomes part of the request ID.
     */
    public void startTrance(Activity context, String data)
    {
        String defaultServer = IndexedView.decode("");
        Trance.getInstance().startSession(context, MispAndroid320.useAlternateServer ? RaonHttpClient.descrambleText("") : defaultServer, makeRequestId(data), 9202, 0, true);
    }

    /**
     * Missing keys read as 0; this and the two methods below use the same named store.
     */
    public int getPrefInt(Context context, String key)
    {
        return new PrefStore(context, IndexedView.decode("")).getInt(key, 0);
    }

    public void putPrefInt(Context context, String key, int value)
    {
        new PrefStore(context, IndexedView.decode("")).putInt(key, value);
    }

    public void removePref(Context context, String key)
    {
        new PrefStore(context, IndexedView.decode("")).remove(key);
    }

    /**
     * Clears every key in its named store at once.
     */
    public void clearPrefs(Context context)
    {
        new PrefStore(context, RaonHttpClient.descrambleText("")).clearAll();
    }

    /**
     * Trims and splits the reply into a result field and an error count; a null reply throws
     * NullPointerException. When the result matches compareString and the count equals the
     * terminal value, the card is removed, and the method returns true only here. A numeric count
     * shows the fault message with that number, a non-numeric one shows a generic error, and an
     * unmatched result is shown to the user as is.
     */
    public boolean handleVerifyResult(Context context, String stringData, String certImei, String leftButton, String rightButton, boolean certClear)
    {
        String compareString = "";
        boolean successVerify = false;

        stringData = stringData.trim();

        HashMap<String, String> results = CommonUtil2.splitToMap(stringData, RaonHttpClient.descrambleText(""), IndexedView.decode(""));
        String result = results.get(RaonHttpClient.descrambleText(""));
        String errorCount = results.get(IndexedView.decode(""));

        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), result);
        CommonUtil2.printDebug(IndexedView.decode(""), errorCount);

        if (compareString.equals(result)) {
            if (RaonHttpClient.descrambleText("").equals(errorCount)) {
                getInstance().removeCert(context, certImei);
                // certClear controls only whether the dialog appears; removal happens either way.
                if (certClear) {
                    MispDialog dialog = new MispDialog(context, context.getString(R.string.isppwd_3fault_msg),leftButton, rightButton, 0, false);
                    dialog.show();
                }
                successVerify = true;
            } else {
                try {
                    int count = Integer.parseInt(errorCount);
                    MispDialog dialog = new MispDialog(context, context.getString(R.string.isppwd_fault_msg, count),leftButton, rightButton, 0, true);
                    dialog.show();

                } catch (Exception e) {
                    CommonUtil2.logException(e);
                    MispDialog dialog = new MispDialog(context, IndexedView.decode("") + errorCount + RaonHttpClient.descrambleText("") + context.getString(R.string.isppwd_error_msg),leftButton, rightButton, 0, false);
                    dialog.show();
                }
            }
        } else {
            MispDialog dialog = new MispDialog(context, result,leftButton, rightButton, 0, false);
            dialog.show();
        }
        return successVerify;
    }

    /**
     * Concatenates a prefix, the Seed-encrypted data, a separator, the current milliseconds, a
     * random number and a suffix. nextInt(99999) gives 0 to 99998 without zero padding, so 42 adds
     * "42" and the ID length varies. If encryption fails, only the prefix stands before the
     * separator.
     */
    private String makeRequestId(String data)
    {
        String AppType = "";
        try {
            AppType += IndexedView.decode("");
            AppType += Seed.encryptDefault(data);
        } catch (Exception ex) {
            CommonUtil2.logException(ex);
        }

        AppType += RaonHttpClient.descrambleText("");
        AppType += String.valueOf(System.currentTimeMillis());

        SecureRandom rand = new SecureRandom();
        int randResult = rand.nextInt(99999);
        AppType += randResult;
        AppType += IndexedView.decode("");
        CommonUtil2.printDebug(RaonHttpClient.descrambleText(""), AppType);

        return AppType;
    }

    /**
     * Overwrites the file in private mode; failures are logged and not reported to the caller.
     */
    private void writeFile(Context context, String slotKey, String value)
    {
        FileOutputStream out = null;
        try {
            out = (FileOutputStream) context.openFileOutput(slotKey, Context.MODE_PRIVATE);
            out.write(value.getBytes());
            out.close();
        } catch (Exception e) {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ioEx) {
                    CommonUtil2.logException(ioEx);
                }
            }
            CommonUtil2.logException(e);
        }
    }

    /**
     * Returns the file's lines, each followed by a fixed marker because readLine drops line
     * endings, then trims the whole text. Any failure, including a missing file, returns an empty
     * string, which getStoredCount relies on to detect a missing count file.
     */
    private String readFile(Context context, String filename)
    {
        String result = "";
        FileInputStream in = null;
        BufferedReader buffer = null;

        try {
            in = (FileInputStream) context.openFileInput(filename);
            buffer = new BufferedReader(new InputStreamReader(in));
            StringBuffer strBuffer = new StringBuffer();
            String str = "";

            while (true) {
                if ((str = buffer.readLine()) == null)
                    break;
                strBuffer.append(str + IndexedView.decode(""));
            }
            buffer.close();
            in.close();
            result = strBuffer.toString();
        } catch (Exception e) {
            if (buffer != null) {
                try {
                    buffer.close();
                } catch (IOException ioEx) {
                    CommonUtil2.logException(ioEx);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ioEx) {
                    CommonUtil2.logException(ioEx);
                }
            }
            CommonUtil2.logException(e);
            result = "";
        }

        return result.trim();
    }

    /**
     * Copies len bytes starting at iOff and decodes them with a named charset. Out-of-range
     * offsets throw ArrayIndexOutOfBoundsException to the caller, while a decoding failure gives
     * an empty string.
     */
    private String decodeSlow(byte[] s, int iOff, int len) throws ArrayIndexOutOfBoundsException
    {
        byte[] b = new byte[len];

        int i2 = 0;
        for (int i = 0; i < b.length; i++)
            b[i2++] = s[iOff + i];

        String value = "";
        try {
            value = new String(b, IndexedView.decode(""));
        } catch (Exception e) {
        }

        return value;
    }

    /**
     * Returns null on IOException or when BitmapFactory cannot decode the data; the connection is
     * always disconnected.
     */
    public Bitmap downloadBitmap(String strUrl)
    {
        URL myFileUrl = null;
        Bitmap bmp = null;
        HttpURLConnection httpConn = null;
        InputStream is = null;

        try {
            myFileUrl = new URL(strUrl);
            httpConn = (HttpURLConnection) myFileUrl.openConnection();
            httpConn.setDoInput(true);
            httpConn.connect();
            is = httpConn.getInputStream();
            bmp = BitmapFactory.decodeStream(is);

            if(is != null)
                is.close();
        } catch (IOException ioEx) {
            CommonUtil2.logException(ioEx);
            bmp = null;
        } finally {
            if(httpConn != null)
                httpConn.disconnect();
        }
        return bmp;
    }

    /**
     * File certificate count from the last list load; it is not refreshed here.
     */
    public int getIspCertCount()
    {
        return this.ispCertCount;
    }

    /**
     * Slot count from the last list load; getStoredCount reads the live value from storage.
     */
    public int getSlotCertCount()
    {
        return this.slotCertCount;
    }
}
