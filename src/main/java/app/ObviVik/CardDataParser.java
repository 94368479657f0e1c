/*
 * Splits a fixed-layout card string into type, result code, identification and encrypted payload,
 * decrypts the payload with a key derived from the identification, and returns the results in a
 * Bundle. The split and the decryption are each guarded separately. A short input or a failed
 * decryption therefore still yields a Bundle, with empty strings for whatever could not be read.
 */
package app.ObviVik;

import android.os.Bundle;

import app.ObviVik.encrypt.ObjectStreamException;
import app.ObviVik.encrypt.Seed;
import app.ObviVik.encrypt.mUtil;

public class CardDataParser
{

    /**
     * Bundle key names, decoded once when the class loads; parseCardData decodes its own keys
     * inline instead of reading these fields.
     */
    public static final String KEY_CODE;
    public static final String KEY_TYPE;
    public static final String KEY_ID;
    public static final String KEY_DATA;
    public static final String KEY_EXTRA;

    static
    {
        KEY_CODE = ObjectStreamException.unscramble("");
        KEY_TYPE = FontHelper.xorDecode("");
        KEY_ID = ObjectStreamException.unscramble("");
        KEY_DATA = FontHelper.xorDecode("");
        KEY_EXTRA = ObjectStreamException.unscramble("");
    }

    public CardDataParser()
    {
    }

    public static Bundle parseCardData(String cardInfo)
    {
        Bundle bundle = new Bundle();
        String cardType = "";
        String resultCode = "";
        String encryptData = "";
        String cardIdentification = "";

        String data = "";
        try
        {
            // Fixed offsets: chars 0-3 are the type, char 4 the result code, chars 5-24 the
            // 20-char identification, and 25 to the end the encrypted data. Fields are assigned in
            // order, so a short input keeps whatever was set before the failing substring. For
            // example, a 10-char input sets type and code but leaves identification and encrypted
            // data empty.
            cardType = cardInfo.substring(0, 4);
            resultCode = cardInfo.substring(4, 5);
            cardIdentification = cardInfo.substring(5, 25);
            encryptData = cardInfo.substring(25, cardInfo.length());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        CommonUtil2.logDebug(FontHelper.xorDecode(""), (new StringBuilder(ObjectStreamException.unscramble(""))).append(cardType).append(FontHelper.xorDecode("")).toString());
        CommonUtil2.logDebug(ObjectStreamException.unscramble(""), (new StringBuilder(FontHelper.xorDecode(""))).append(resultCode).append(ObjectStreamException.unscramble("")).toString());
        // Only the identification's length is logged here, not its value.
        CommonUtil2.logDebug(FontHelper.xorDecode(""), (new StringBuilder(ObjectStreamException.unscramble(""))).append(cardIdentification.length()).append(FontHelper.xorDecode("")).toString());
        CommonUtil2.logDebug(ObjectStreamException.unscramble(""), (new StringBuilder(FontHelper.xorDecode(""))).append(encryptData).append(ObjectStreamException.unscramble("")).toString());
        // The key passed to Seed.decrypt is derived from the identification with surrounding
        // whitespace trimmed.
        String s6 = mUtil.encodeDoubled(cardIdentification.trim());
        try
        {
            // If decryption throws, data stays empty, so the caller gets an empty payload entry
            // rather than an exception.
            data = Seed.decrypt(encryptData, s6);
            CommonUtil2.logDebug(FontHelper.xorDecode(""), (new StringBuilder(ObjectStreamException.unscramble(""))).append(data.length()).append(FontHelper.xorDecode("")).toString());
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        bundle.putString(ObjectStreamException.unscramble(""), cardType);
        bundle.putString(FontHelper.xorDecode(""), resultCode);
        bundle.putString(ObjectStreamException.unscramble(""), cardIdentification);
        bundle.putString(FontHelper.xorDecode(""), data);
        return bundle;
    }
}
