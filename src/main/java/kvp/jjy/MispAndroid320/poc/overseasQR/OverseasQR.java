/*
 * Keeps one phone number in the "OverseasQR" preference store, encrypting it with CipherAES256 on
 * save and decrypting it on load; each method opens its own MispPreference with the same name, so
 * the stored value is the only shared state.
 */
package kvp.jjy.MispAndroid320.poc.overseasQR;

import app.ObviVik.encrypt.CipherAES256;
import kvp.jjy.MispAndroid320.poc.utilities.MispPreference;

public class OverseasQR {

    private static final String preferenceName = "OverseasQR";
    private static final String phoneNumberKey = "PHONENUMBER";

    public static void savePhoneNumber(String phoneNumber) {
        MispPreference preference = new MispPreference(preferenceName);
        preference.putString(phoneNumberKey, CipherAES256.encrypt(phoneNumber, true));
    }

    public static String loadPhoneNumber() {
        MispPreference preference = new MispPreference(preferenceName);
        String phoneNumber = preference.getString(phoneNumberKey);
        // An empty stored value leaves nothing to decrypt, so null is returned instead.
        if (phoneNumber.isEmpty()) {
            return null;
        }

        return CipherAES256.decrypt(phoneNumber, true);
    }

    // Returns the stored value as is, still encrypted.
    public static String getStoredPhoneNumber() {
        MispPreference preference = new MispPreference(preferenceName);
        return preference.getString(phoneNumberKey);
    }
}
