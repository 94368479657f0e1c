/*
 * Opens the full-screen TransKeyActivity keypad for a result, with limits and texts chosen by a
 * numeric code. Each instance creates one 16-character random key at construction, which is
 * exposed by getRandomKey and sent as bytes with every keypad intent. startKeyInput, also reached
 * through showKeypad, selects one of two preset tables: it uses startPasswordIntent when dc64Pub1
 * equals a decoded constant, and startIntentForCase otherwise. Each preset calls
 * buildTransKeyIntent, and the result goes to the fragment if one was given, otherwise to the
 * activity. A code missing from the chosen table launches nothing and returns false.
 */
package kvp.jjy.MispAndroid320.newly.transkey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.fragment.app.Fragment;

import com.quarira.transkey.TransKeyActivity;

import java.security.SecureRandom;
import java.util.Random;

import kvp.jjy.MispAndroid320.R;
import app.ObviVik.encrypt.mUtil;
import app.ObviVik.SessionState;
import app.ObviVik.SecurityHelper;

public class TransKeyFullView {
    /**
     * Set once by initRandomKey from both constructors, so it is non-null before
     * buildTransKeyIntent calls getBytes on it.
     */
    private String mRandomKey = null;
    private Activity ac;
    private Context mContext;
    /**
     * Non-null only with the Fragment constructor; the keypad is then started through the
     * fragment, so its onActivityResult receives the result rather than the activity's.
     */
    private Fragment fr = null;

    public TransKeyFullView(Activity context) {
        this.ac = context;
        this.mContext = context.getApplicationContext();

        initRandomKey();
    }

    /**
     * The fragment must be attached, because getActivity() is dereferenced right away; a detached
     * fragment makes this throw NullPointerException.
     */
    public TransKeyFullView(Fragment fragment) {
        this.fr = fragment;
        this.ac = fragment.getActivity();
        this.mContext = fragment.getActivity().getApplicationContext();

        initRandomKey();
    }

    /**
     * Same as startKeyInput; it only forwards the call.
     */
    public boolean showKeypad(int code, String dc64Pub1, int requestCode) {
        return startKeyInput(code, dc64Pub1, requestCode);
    }

    /** The window the keypad's input comes back to (the keypad itself runs full screen). */
    public android.view.View getKeypadView() {
        return ac.getWindow().getDecorView();
    }

    public boolean startKeyInput(int code, String dc64Pub1, int requestCode) {
        // 보안 키패드를 불러옴
        boolean isSafeKeypadSettingDisabled = SecurityHelper.decode("").equals(dc64Pub1);

        // equals is called on the decoded constant, so a null dc64Pub1 gives false and takes the
        // startIntentForCase route.
        return isSafeKeypadSettingDisabled ? startPasswordIntent(code, requestCode) : startIntentForCase(code, requestCode);
    }

    /**
     * Handles codes 21, 22 and 31 only. Codes 21 and 22 allow 6 to 14 characters and differ in
     * their title, hint and length-error texts, while 31 allows 1 to 128 characters with its hint
     * and error taken from string resources.
     */
    private boolean startIntentForCase(int code, int requestCode) {
        Intent intent = null;
        switch (code) {
            case 21:
                intent = buildTransKeyIntent(5,
                        2, mContext.getString(R.string.input_isp_password),
                        SecurityHelper.decode(""),
                        6,
                        mContext.getString(R.string.error_isppassword_length),
                        14,
                        "");
                break;
            case 22:
                intent = buildTransKeyIntent(5,
                        2, mContext.getString(R.string.input_isp_password_check),
                        SessionState.xorString(""),
                        6,
                        mContext.getString(R.string.error_isppassword_length_new),
                        14,
                        "");
                break;
            case 31:
                intent = buildTransKeyIntent(5,
                        2, mContext.getString(R.string.issue_isp_transkey_pubcert_label),
                        mContext.getString(R.string.issue_isp_transkey_pubcert_hint),
                        1,
                        mContext.getString(R.string.issue_isp_transkey_pubcert_min_msg),
                        128,
                        "");
                break;
        }

        // A true result only means the keypad activity was started; whatever was typed comes back
        // later through onActivityResult under requestCode.
        if (intent == null) {
            return false;
        } else {
            if (this.fr == null) {
                this.ac.startActivityForResult(intent, requestCode);
            } else {
                this.fr.startActivityForResult(intent, requestCode);
            }

            return true;
        }
    }

    /**
     * Handles codes 21, 22, 51 and 52, all with type 4. Codes 21 and 22 pass 6 as both minimum and
     * maximum, so input must be exactly 6 characters; 51 allows 4 to 12 and 52 exactly 4. Code 31
     * is not handled here and returns false in this mode.
     */
    private boolean startPasswordIntent(int code, int requestCode) {
        Intent intent = null;
        if (code == 21) {
            intent = buildTransKeyIntent(4,
                    2,
                    mContext.getString(R.string.input_isp_password),
                    SecurityHelper.decode(""),
                    6,
                    SessionState.xorString(""),
                    6,
                    "");
        } else if (code == 22) {
            intent = buildTransKeyIntent(4,
                    2,
                    mContext.getString(R.string.input_isp_password_check),
                    SecurityHelper.decode(""),
                    6,
                    SessionState.xorString(""),
                    6,
                    "");
        } else if (code == 51) {
            intent = buildTransKeyIntent(4,
                    2,
                    mContext.getString(R.string.input_isp_password),
                    SecurityHelper.decode(""),
                    4,
                    SessionState.xorString(""),
                    12,
                    "");
        } else if (code == 52) {
            intent = buildTransKeyIntent(4,
                    2,
                    mContext.getString(R.string.input_isp_password),
                    SecurityHelper.decode(""),
                    4,
                    SessionState.xorString(""),
                    4,
                    "");
        }

        if (intent == null) {
            return false;
        } else {
            if (this.fr == null) {
                this.ac.startActivityForResult(intent, requestCode);
            } else {
                this.fr.startActivityForResult(intent, requestCode);
            }

            return true;
        }
    }

    /**
     * minPwd, outMsg and maxPwd arrive in that order, but maxPwd is stored before outMsg. Besides
     * the arguments, four fixed ints (1, 12, 30, 2) and the instance's key bytes are added under
     * decoded extra names.
     */
    private Intent buildTransKeyIntent(int type, int inputType, String title, String defaultMsg, int minPwd, String outMsg, int maxPwd, String licensKey) {
        Intent intent = new Intent(mContext, TransKeyActivity.class);
        intent.putExtra(SecurityHelper.decode(""), type);
        intent.putExtra(SessionState.xorString(""), inputType);
        intent.putExtra(SecurityHelper.decode(""), title);
        intent.putExtra(SessionState.xorString(""), minPwd);
        intent.putExtra(SecurityHelper.decode(""), maxPwd);
        intent.putExtra(SessionState.xorString(""), 1);
        // getBytes() uses the platform default charset; the same mRandomKey instance goes into
        // every keypad this object opens.
        intent.putExtra(SecurityHelper.decode(""), mRandomKey.getBytes());
        intent.putExtra(SessionState.xorString(""), defaultMsg);
        intent.putExtra(SecurityHelper.decode(""), 12);
        intent.putExtra(SessionState.xorString(""), 30);
        intent.putExtra(SecurityHelper.decode(""), 2);
        intent.putExtra(SessionState.xorString(""), outMsg);

        return intent;
    }

    private void initRandomKey() {
        this.mRandomKey = generateRandomDigits();
    }

    public String getRandomKey() {
        return this.mRandomKey;
    }

    /**
     * Builds 16 decimal digits, then passes them through mUtil.encodeDoubled and keeps the first
     * 16 characters of the result. substring throws StringIndexOutOfBoundsException if the encoded
     * string is shorter than 16.
     */
    private String generateRandomDigits() {
        Random rand = new SecureRandom();
        String ret = "";
        for(int i = 0; i < 16; i++) {
            // nextInt()%10 lies between -9 and 9, and negating the negative cases gives 0..9. For
            // example, -1234567 % 10 = -7, which becomes 7 and adds "7".
            int t = rand.nextInt()%10;
            if(t < 0) t *= -1;
            ret += Integer.toString((t));
        }
        ret = mUtil.encodeDoubled(ret);
        ret = ret.substring(0, 16);
        return ret;
    }

    // XORs characters from the end, alternating keys 0x43 and 0x22
    public static String xorString(String str) {
        // Which key a character gets depends on its distance from the end. For a length of 3,
        // index 2 and index 0 use 0x43 and index 1 uses 0x22, so "A" (0x41) alone becomes 0x02.
        // Applying it twice returns the input.
        int len = str.length();
        char[] ret = new char[len];
        for (int i = len - 1; i >= 0; i-=2) {
            ret[i] = (char) (str.charAt(i) ^ 0x43);
            if (i-1 >= 0) {
                ret[i - 1] = (char) (str.charAt(i-1) ^ 0x22);
            }
        }
        return new String(ret);
    }

    /**
     * Returns s unchanged, including null.
     */
    public static String decode(String s) {
        return s;
    }
}
