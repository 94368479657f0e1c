/*
 * Wraps a certificate as a string-keyed map of display values: policy, trimmed subject, expiry
 * time, issuer and an expiry status number. It also carries checked, enabled and trusted flags.
 * Both constructors fill the same entries, and the second also sets trusted. isExpired,
 * isSelectable and isValid read expiry back from the map, and treat it as expired only when a
 * negative Integer sits under KEY_EXPIRED.
 */
package app.ObviVik;

import com.selvetra.ks.KSCertificate;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import kvp.jjy.MispAndroid320.SlideMenu.app.SlidingActivityHelper;

public class CertificateInfoMap extends HashMap<String, Object> {
    private static final long serialVersionUID = 1;
    public static final String KEY_EXPIRED = IntentCrypto.decodeString("");
    public static final String KEY_ISSUER = SlidingActivityHelper.decodeString("");
    public static final String KEY_POLICY = IntentCrypto.decodeString("");
    public static final String KEY_SUBJECT = SlidingActivityHelper.decodeString("");
    public static final String KEY_VALID = SlidingActivityHelper.decodeString("");
    public String alias;
    public KSCertificate certificate;
    /**
     * checked doubles as the selection state: setChecked and setSelected both write this one
     * field.
     */
    public boolean checked = false;
    /**
     * enabled starts true and, together with expiry, decides isSelectable and isValid.
     */
    public boolean enabled = true;
    public boolean trusted = false;

    public CertificateInfoMap(KSCertificate certificate) throws UnsupportedEncodingException {
        this.certificate = certificate;
        put(IntentCrypto.decodeString(""), certificate.getPolicy());
        String subjectDn = certificate.getSubjectDn();
        try {
            // Cuts a leading prefix off the subject DN and keeps the text up to the first
            // separator. For example, with a 3-character prefix and the separator first at index
            // 10, characters 3 to 9 are kept. If the separator is missing (indexOf gives -1) or
            // the DN is null, the exception is caught and the DN is stored unchanged.
            subjectDn = subjectDn.substring(
                    SlidingActivityHelper.decodeString("").length(),
                    subjectDn.indexOf(IntentCrypto.decodeString("")));
        } catch (Exception e) {
        }
        put(SlidingActivityHelper.decodeString(""), subjectDn);
        put(IntentCrypto.decodeString(""), certificate.getExpiredTime());
        put(SlidingActivityHelper.decodeString(""), certificate.getIssuerName());
        // The status is boxed as an Integer, the only type isExpired checks for.
        int expiredTime = certificate.isExpiredTime();
        put(IntentCrypto.decodeString(""), Integer.valueOf(expiredTime));
    }

    public CertificateInfoMap(KSCertificate certificate, boolean trusted) throws UnsupportedEncodingException {
        this.certificate = certificate;
        put(IntentCrypto.decodeString(""), certificate.getPolicy());
        String subjectDn = certificate.getSubjectDn();
        try {
            // Same trimming as the first constructor; a failed cut again keeps the whole DN.
            subjectDn = subjectDn.substring(
                    SlidingActivityHelper.decodeString("").length(),
                    subjectDn.indexOf(IntentCrypto.decodeString("")));
        } catch (Exception e) {
        }
        put(SlidingActivityHelper.decodeString(""), subjectDn);
        put(IntentCrypto.decodeString(""), certificate.getExpiredTime());
        put(SlidingActivityHelper.decodeString(""), certificate.getIssuerName());
        int expiredTime = certificate.isExpiredTime();
        put(IntentCrypto.decodeString(""), Integer.valueOf(expiredTime));
        this.trusted = trusted;
    }

    public KSCertificate getCertificate() {
        return this.certificate;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isTrusted() {
        return this.trusted;
    }

    public void setTrusted(boolean trusted) {
        this.trusted = trusted;
    }

    // the selection and PIN of the certificate lists (a selected item is a checked one)
    public String storedPin;

    public void setSelected(boolean selected) {
        this.checked = selected;
    }

    public boolean isSelectable() {
        // Selectable only while enabled and not expired; isValid applies the same rule.
        return this.enabled && !isExpired();
    }

    /**
     * storedPin is never assigned in this class, so it stays null until other code writes the
     * public field.
     */
    public String getStoredPin() {
        return this.storedPin;
    }

    public boolean isExpired() {
        Object expired = get(KEY_EXPIRED);
        // A missing entry or a non-Integer value counts as not expired. Only a negative Integer
        // such as -1 counts as expired, while 0 does not.
        return expired instanceof Integer && ((Integer) expired).intValue() < 0;
    }

    public boolean isValid() {
        return this.enabled && !isExpired();
    }
}
