/*
 * Holds one card's identity, display data and three boolean flags, filled by one of five
 * constructors. The constructors differ in which fields they set. The three-argument-free, flag
 * and two string-code constructors derive the card and issuer codes from the KVP code. The
 * TapsignCardInfo constructor copies ready-made values and loads the image from a file. Only the
 * five-string constructor keeps the card type, hash salt and image path, so those getters return
 * null on cards built any other way. Apart from the image and the flags, the object is fixed after
 * construction.
 */
package app.ObviVik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kr.co.calvilio.embtapsign.cert.TapsignCardInfo;

public class CardInfo {
    /**
     * Every constructor starts all three flags at false, except that the boolean constructor sets
     * cardFlagB and the six-argument constructor sets cardFlagC.
     */
    private boolean cardFlagA;
    private boolean cardFlagB;
    private boolean cardFlagC;

    private Bitmap cardImage;
    private String cardName;
    private String cardCode;
    private String cardHash;
    private String cardUniqKey;
    private String kvpCardCode;
    private String issuerCode;
    private String cardType;
    private String cardHashSalt;
    private String cardImagePath;
    /**
     * Key names are decoded once, when the class is loaded, by one of two helper codecs; none of
     * the methods shown here reads them.
     */
    public static final String KEY_CARD_NAME = ActivityHelper.xorString("");
    public static final String KEY_CARD_IMAGE = StringCodec.decode("");
    public static final String KEY_CARD_HASH = ActivityHelper.xorString("");
    public static final String KEY_CARD_CODE = StringCodec.decode("");
    public static final String KEY_ISSUER_CODE = ActivityHelper.xorString("");
    public static final String KEY_UNIQ_KEY = StringCodec.decode("");
    public static final String KEY_KVP_CARD_CODE = ActivityHelper.xorString("");
    public static final String KEY_FLAG_A = StringCodec.decode("");
    public static final String KEY_FLAG_B = ActivityHelper.xorString("");
    public static final String KEY_FLAG_C = StringCodec.decode("");
    public static final String KEY_CARD_EXTRA = ActivityHelper.xorString("");

    /**
     * Empty strings rather than null for the text fields, so callers can compare or concatenate
     * them; the image stays null until setCardImage is called.
     */
    public CardInfo() {
        this.cardName = "";
        this.cardUniqKey = "";
        this.kvpCardCode = "";
        this.cardHash = "";
        this.cardCode = "";
        this.issuerCode = "";
        this.cardImage = null;
        this.cardFlagA = false;
        this.cardFlagB = false;
        this.cardFlagC = false;
    }

    public CardInfo(boolean flagB) {
        this.cardName = "";
        this.cardUniqKey = "";
        this.kvpCardCode = "";
        this.cardHash = "";
        this.cardCode = "";
        this.issuerCode = "";
        this.cardFlagA = false;
        this.cardFlagB = flagB;
        this.cardImage = null;
        this.cardFlagC = false;
    }

    /**
     * The KVP code must be non-null and at least 8 characters long, or the substring calls throw.
     * For example "ABCDEFGHIJ" gives card code "CDEF" (indexes 2 to 5) and issuer code "GH"
     * (indexes 6 and 7).
     */
    public CardInfo(String cardType, String cardHashSalt, String cardImagePath, String kvpCardCode, String cardHash) {
        this.cardName = "";
        this.cardUniqKey = "";
        this.cardType = cardType;
        this.cardHashSalt = cardHashSalt;
        this.cardImagePath = cardImagePath;
        this.kvpCardCode = kvpCardCode;
        this.cardHash = cardHash;
        this.cardCode = kvpCardCode.substring(2, 6);
        this.issuerCode = kvpCardCode.substring(6, 8);
        this.cardFlagA = false;
        this.cardFlagB = false;
        this.cardImage = null;
        this.cardFlagC = false;
    }

    /**
     * The card and issuer codes are taken as given rather than cut from the KVP code.
     * BitmapFactory.decodeFile returns null when the path cannot be decoded, which leaves the card
     * without an image. The path itself is not stored.
     */
    public CardInfo(TapsignCardInfo tapsignCardInfo) {
        this.cardName = tapsignCardInfo.getCardName();
        this.cardUniqKey = tapsignCardInfo.getCardUniqKey();
        this.kvpCardCode = tapsignCardInfo.getKvpCardCode();
        this.cardHash = tapsignCardInfo.getCardHash();
        this.cardCode = tapsignCardInfo.getCardCode();
        this.issuerCode = tapsignCardInfo.getIssuerCode();
        this.cardImage = BitmapFactory.decodeFile(tapsignCardInfo.getCardImagePath());
        this.cardFlagC = false;
        this.cardFlagA = false;
        this.cardFlagB = false;
        this.cardFlagC = false;
    }

    /**
     * Uses the same substring rule and the same minimum length of 8 as the five-string
     * constructor. The caller's bitmap is kept as given rather than loaded from a path.
     */
    public CardInfo(String cardName, String cardUniqKey, String kvpCardCode, String cardHash, Bitmap bitmap, boolean flagC) {
        this.cardName = cardName;
        this.cardUniqKey = cardUniqKey;
        this.kvpCardCode = kvpCardCode;
        this.cardImage = bitmap;
        this.cardFlagC = flagC;
        this.cardHash = cardHash;
        this.cardCode = kvpCardCode.substring(2, 6);
        this.issuerCode = kvpCardCode.substring(6, 8);
        this.cardFlagA = false;
        this.cardFlagB = false;
    }

    public String getCardName() {
        return this.cardName;
    }

    public String getCardUniqKey() {
        return this.cardUniqKey;
    }

    public String getCardHash() {
        return this.cardHash;
    }

    public String getKvpCardCode() {
        return this.kvpCardCode;
    }

    public String getCardCode() {
        return this.cardCode;
    }

    public String getIssuerCode() {
        return this.issuerCode;
    }

    /**
     * Set only by the five-string constructor; otherwise null.
     */
    public String getCardImagePath() {
        return this.cardImagePath;
    }

    public String getCardHashSalt() {
        return this.cardHashSalt;
    }

    public String getCardType() {
        return this.cardType;
    }

    public Bitmap getCardImage() {
        return this.cardImage;
    }

    public void setCardImage(Bitmap bitmap) {
        this.cardImage = bitmap;
    }

    public boolean isCardFlagA() {
        return this.cardFlagA;
    }

    public void setCardFlagA(boolean flag) {
        this.cardFlagA = flag;
    }

    public boolean isCardFlagB() {
        return this.cardFlagB;
    }

    public void setCardFlagB(boolean flag) {
        this.cardFlagB = flag;
    }

    public boolean isCardFlagC() {
        return this.cardFlagC;
    }

    public void setCardFlagC(boolean flag) {
        this.cardFlagC = flag;
    }
}
