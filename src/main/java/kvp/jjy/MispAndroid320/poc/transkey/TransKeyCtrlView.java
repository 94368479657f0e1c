/*
 * Builds and runs a set of secure on-screen keypad input fields for one screen and relays their
 * events to a TranseKeyCallback. addKeypadByType maps each numeric code to a layout and a
 * parameter set. The chosen add method inflates the layout and configures a TransKeyCtrl through
 * an Intent of "mTK_" extras. It then stores a TransKeyCtrlInfo record in ctrlInfos, in insertion
 * order. Taps on the inflated views carry the keypad id in their tag and reach showKeypad3, which
 * sets selectedId; the later input, cancel and done callbacks all look up the active record
 * through that id. A random session key is made in the constructor, copied into each keypad's
 * Intent when it is added, and read again by decryptData, so encryption and decryption share
 * whatever key is current at those moments.
 */
package kvp.jjy.MispAndroid320.poc.transkey;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarira.transkey.ITransKeyActionListener;
import com.quarira.transkey.ITransKeyActionListenerEx;
import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;
import com.quarira.transkey.TransKeyCtrl;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicInteger;

import kvp.jjy.MispAndroid320.R;
import app.ObviVik.encrypt.mUtil;
import kvp.jjy.MispAndroid320.poc.callback.TranseKeyCallback;
import kvp.jjy.MispAndroid320.poc.view.PocTextStyles;

import unnamed.AppLogger;
import unnamed.DensityUtil;
import unnamed.RuntimeChecker;

public class TransKeyCtrlView implements View.OnClickListener, View.OnTouchListener, ITransKeyActionListener, ITransKeyActionListenerEx {
    private static final String logTag = "TransKeyCtrlView";

    /**
     * Used to inflate every layout, resolve strings and dimensions, and construct each
     * TransKeyCtrl and its Intent.
     */
    private Context context = null;
    /**
     * Must contain the views keypadHeader, keypadContainer and keypadBallon. The constructors and
     * every add method look them up here, so all keypads share one container and one balloon view.
     */
    private ViewGroup parentView = null;
    /**
     * Receives onClick, onShown, onInput, onCancel and onResult. No call site checks it for null,
     * so it has to be set before any keypad reports an event.
     */
    TranseKeyCallback callback;
    /**
     * Id of the keypad that showKeypad3 opened last. It keeps that value after the keypad is
     * hidden. It starts at 0, which no case in addKeypadByType produces, so input, cancel and done
     * expect a keypad to have been shown first.
     */
    private int selectedId;
    private final int keypadSize = 40;
    /**
     * 16-character session key. buildIntent copies its bytes into each new keypad's Intent, and
     * decryptData reads it again, so both must see the same value for a given keypad.
     */
    private String transKey;
    private final int startIndex = 0;
    /**
     * Registered keypads in the order they were added. A list index is not a keypad id; id lookups
     * go through indexOfKeypad. Adding the same code twice gives two records with one id, and
     * lookups find only the first.
     */
    private ArrayList<TransKeyCtrlInfo> ctrlInfos = new ArrayList<>();
    private String keySeed = "";
    /**
     * Accessibility description copied onto each keypad's descView when it is added, and stored in
     * its record so done() can apply it again. Changing it later does not affect keypads already
     * added.
     */
    private String contentDesc = "";
    /**
     * Bound to the main looper, so the delayed 115 layout change in showKeypad3 runs on the UI
     * thread.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Gate for the empty result that done() sends when it gets no data. true lets one empty
     * onResult through. startHideTimer sets it to false and switches it back to true 1000 ms
     * later.
     */
    boolean resultPending = true;
    boolean autoHide = true;
    /**
     * Shared header view that animateKeypad slides and hides. It is found in parentView once at
     * construction, so parentView must already contain R.id.keypadHeader.
     */
    private View keypadHeader;
    private ViewGroup rootGroup;
    /**
     * startHideTimer replaces this task with a new instance before scheduling, so only those new
     * instances ever run. Each run happens on the Timer's own thread and sets resultPending back
     * to true.
     */
    private ImageView markViews[];
    // 일정 시간 후 결과 전달을 다시 허용
    private TimerTask hideTask = new TimerTask() {
        // Each call to addMarkInputLayout or addDotInputLayout points this field at a fresh
        // six-element array. Each record keeps the array it was given, so the field only refers to
        // the most recently added mark layout.
        @Override
        public void run() {
            resultPending = true;
        }
    };


    /**
     * Generates the session key right away. getTransKey is therefore non-null after construction,
     * and keypads added through addKeypadByType (not setupKeypad) use this key.
     */
    public TransKeyCtrlView(Context context, ViewGroup parentView, TranseKeyCallback callback) {
        this.context = context;
        this.parentView = parentView;
        this.keypadHeader = parentView.findViewById(R.id.keypadHeader);
        this.callback = callback;
        refreshTransKey();
    }

    /**
     * Like the first constructor, this one looks up keypadHeader from parentView.
     */
    public TransKeyCtrlView(Context context, ViewGroup parentView, TranseKeyCallback callback, String keySeed) {
        // keySeed is only stored. refreshTransKey below does not read it, so the session key is
        // random here too.
        this.context = context;
        this.parentView = parentView;
        this.keypadHeader = parentView.findViewById(R.id.keypadHeader);
        this.callback = callback;
        this.keySeed = keySeed;
        refreshTransKey();
    }

    /**
     * The TransKeyCtrl listeners point at this object, not at the callback. Replacing the callback
     * therefore redirects events from keypads that were already added as well.
     */
    public void setCallback(TranseKeyCallback callback) {
        this.callback = callback;
    }

    private void setTransKey(String transKey) {
        this.transKey = transKey;
    }

    /**
     * Replaces the key used by later buildIntent and decryptData calls. Keypads added earlier keep
     * the key bytes already copied into their Intent.
     */
    public void refreshTransKey() {
        transKey = generateTransKey();
    }

    public String getTransKey() {
        return transKey;
    }

    /**
     * The argument is used as a list position, not a keypad id. Example: after adding 101 and then
     * 102, getKeypadView(1) returns 102's group, and getKeypadView(101) throws
     * IndexOutOfBoundsException.
     */
    public ViewGroup getKeypadView(int id) {
        return ctrlInfos.get(id).getGroup();
    }

    public ViewGroup findKeypadView(int keypadId) {
        // The id-based lookup; returns null when no record has this keypad id. The search runs
        // twice, once for the test and once for the fetch.
        if (indexOfKeypad(keypadId) > -1)
            return ctrlInfos.get(indexOfKeypad(keypadId)).getGroup();
        else
            return null;
    }

    public TransKeyCtrl getKeypadCtrl(int keypadId) {
        // An unregistered id makes indexOfKeypad return -1, and ArrayList.get(-1) throws
        // IndexOutOfBoundsException.
        return ctrlInfos.get(indexOfKeypad(keypadId)).getCtrl();
    }

    public TransKeyCtrlView setContentDesc(String contentDesc) {
        // Returns this so calls can be chained. Only keypads added after this call pick up the new
        // description.
        this.contentDesc = contentDesc;
        return this;
    }

    public int setupKeypad(int keypadType, String transKey) {
        // Sets the session key before adding, so this keypad's Intent carries that key.
        // decryptData must run while the same key is still current.
        setTransKey(transKey);
        return addKeypadByType(keypadType);
    }

    public int addKeypadByType(int keypadType) {
        // Every case passes, in order: the keypad id, a keypad type (4 or 5, sent as
        // mTK_keypadType), a text type (0, 2 or 3, sent as mTK_inputType), label, hint, maximum
        // length, minimum length, the short-input message and the reduce delta. Each case returns
        // the case label itself as the keypad id. It returns -1 when the builder's createCtrl
        // fails or the code is unknown. Example: case 1 builds a text input that takes exactly 4
        // characters, since max and min are both 4.
        int result = -1;

        switch (keypadType) {
            case 1:
                // 일반카드번호
                return addTextInput(1,
                        4,
                        0,
                        context.getString(R.string.issue_label_cardno),
                        context.getString(R.string.issue_input_hint_cardno),
                        4,
                        4,
                        context.getString(R.string.issue_input_minlength_cardno),
                        40
                );

            // Accepts anywhere from 1 to 30 characters, the widest range here after case 31.
            case 11:
                return addTextInput(11,
                        4,
                        2,
                        context.getString(R.string.issue_label_act),
                        context.getString(R.string.issue_input_hint_act),
                        30,
                        1,
                        context.getString(R.string.issue_input_minlength_act),
                        40
                );

            // Uses the card-number layout. Max and min are both 2, so exactly two digits are
            // required. Case 13 is the same except for its hint and message.
            case 12:
                // 카드 유효기간 (MM)
                return addCardNumInput(12,
                        4,
                        0,
                        context.getString(R.string.issue_label_exp),
                        context.getString(R.string.issue_input_hint_exp_month),
                        2,
                        2,
                        context.getString(R.string.issue_input_minlength_exp_month),
                        40
                );


            case 13:
                // 카드 유효기간(YY)
                return addCardNumInput(13,
                        4,
                        0,
                        context.getString(R.string.issue_label_exp),
                        context.getString(R.string.issue_input_hint_exp_year),
                        2,
                        2,
                        context.getString(R.string.issue_input_minlength_exp_year),
                        40
                );

            // Exactly three characters, with text type 3 like the other card password cases.
            case 14:
                // 카드 CVC
                return addTextInput(14,
                        4,
                        3,
                        context.getString(R.string.issue_label_cvc),
                        context.getString(R.string.issue_input_hint_cvc),
                        3,
                        3,
                        context.getString(R.string.issue_input_minlength_cvc),
                        40
                );

            case 15:
                // 카드 비밀번호 (4자리)
                return addTextInput(15,
                        4,
                        3,
                        context.getString(R.string.issue_label_cardpwd),
                        context.getString(R.string.issue_input_hint_cardpwd_bc),
                        4,
                        4,
                        context.getString(R.string.issue_input_minlength_cardpwd_4),
                        40
                );
            // Takes only two characters; its max and min are both 2, unlike case 15, which
            // requires 4.
            case 16:
                // 카드 비밀번호 (앞 2자리)
                return addTextInput(16,
                        4,
                        3,
                        context.getString(R.string.issue_label_cardpwd),
                        context.getString(R.string.issue_input_hint_cardpwd_kb),
                        2,
                        2,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );

            // The mark layouts (17, 19, 37–40, 112, 114, 116) and the dot layouts (18, 20) pass an
            // empty hint and a reduce delta of 0. Each takes exactly six characters, which matches
            // the six mark views that input() lights.
            case 17:
                // 결제 비밀번호 (보안 6자리)
                return addMarkInputLayout(17,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_payment_password
                );

            // Same parameters as case 17, but built by addDotInputLayout with a different layout
            // resource.
            case 18:
                // 결제 비밀번호 (보안 6자리)
                return addDotInputLayout(18,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_kb_password
                );

            case 19:
                // 결제 비밀번호 (보안 6자리)
                return addMarkInputLayout(19,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_payment_password
                );

            case 20:
                // 결제 비밀번호 (보안 6자리)
                return addDotInputLayout(20,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_kb_password
                );

            // Like most ISP cases, this sends reduce delta 0, whereas the card cases send 40.
            case 21:
                // ISP 비밀번호(숫자6자리)
                return addTextInput(21,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_label),
                        context.getString(R.string.transkey_isppwd_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_minlength),
                        0
                );
            case 22:
                // ISP 비밀번호 확인(숫자6자리)
                return addTextInput(22,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_check_label),
                        context.getString(R.string.transkey_isppwd_check_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_check_minlength),
                        0
                );

            // Keypad type 5 with a maximum of 14 and a minimum of 6, so the input may be 6 to 14
            // characters.
            case 23:
                // ISP 비밀번호
                return addTextInput(23,
                        5,
                        2,
                        context.getString(R.string.issue_label_isppwd),
                        context.getString(R.string.issue_input_hint_isppwd),
                        14,
                        6,
                        context.getString(R.string.issue_input_minlength_isppwd),
                        0
                );

            // Appears before case 24 in the source; the order of switch labels does not affect
            // which one runs.
            case 25:
                // ISP 비밀번호 확인 (최소 8자)
                return addTextInput(25,
                        5,
                        2,
                        context.getString(R.string.transkey_isppwd_qwerty_check_label),
                        context.getString(R.string.transkey_isppwd_qwerty_check_hint),
                        14,
                        8,
                        context.getString(R.string.transkey_isppwd_qwerty_check_minlength),
                        0
                );

            case 24:
                // ISP 비밀번호 (최소 8자)
                return addTextInput(24,
                        5,
                        2,
                        context.getString(R.string.transkey_isppwd_qwerty_label),
                        context.getString(R.string.transkey_isppwd_qwerty_hint),
                        14,
                        8,
                        context.getString(R.string.transkey_isppwd_qwerty_minlength),
                        0
                );

            case 27:
                // 결제 비밀번호 (문자 입력)
                return addTextInput(27,
                        5,
                        2,
                        context.getString(R.string.transkey_isppwd_qwerty_payment_label),
                        context.getString(R.string.transkey_isppwd_qwerty_payment_hint),
                        14,
                        6,
                        context.getString(R.string.transkey_isppwd_qwerty_payment_minlength),
                        0
                );
            case 26:
                // ISP결제 비밀번호(숫자6자리)
                return addTextInput(26,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        context.getString(R.string.transkey_isppwd_payment_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            // Built by addCustomInput. Only ids 28 and 32 get the ● mask text that input() draws.
            case 28:
                // 결제 비밀번호 입력(보안 숫자 6자리)
                return addCustomInput(28,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        context.getString(R.string.transkey_isppwd_quataza_payment_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            // 29 is the only id for which addTextInput moves the hint into the tv_hint_isp view
            // and input() toggles the mark hint.
            case 29:
                // 결제 비밀번호 입력(보안 숫자 6자리)
                return addTextInput(29,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        context.getString(R.string.transkey_isppwd_isp_payment_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );
            // Max 4, min 2, so two, three or four characters are accepted.
            case 30:
                // 카드 비밀번호
                return addTextInput(30,
                        4,
                        3,
                        context.getString(R.string.issue_label_cardpwd),
                        context.getString(R.string.issue_input_hint_cardpwd_kona),
                        4,
                        2,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );
            // Allows 1 to 128 characters, the widest range in this switch.
            case 31:
                // 공인인증서 비밀번호
                return addTextInput(31,
                        5,
                        2,
                        context.getString(R.string.pubcert_password_label),
                        context.getString(R.string.pubcert_password_hint),
                        128,
                        1,
                        context.getString(R.string.pubcert_pwd_len_error),
                        0
                );

            case 32:
                // 결제 비밀번호
                return addCustomInput(32,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        context.getString(R.string.transkey_isppwd_quataza_login_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            case 33:
                // 카드 비밀번호 설정
                return addTextInput(33,
                        4,
                        3,
                        context.getString(R.string.talkback_set_cardpwd_input),
                        context.getString(R.string.issue_input_hint_cardpwd_bc),
                        4,
                        4,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );
            case 34:
                // 카드 비밀번호 확인
                return addTextInput(34,
                        4,
                        3,
                        context.getString(R.string.talkback_cardpwd_input),
                        context.getString(R.string.transkey_isppwd_check_hint),
                        4,
                        4,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );
            case 35:
                // 카드 비밀번호 설정(6자리)
                return addTextInput(35,
                        4,
                        2,
                        context.getString(R.string.talkback_set_cardpwd_input),
                        context.getString(R.string.input_six_digit),
                        6,
                        6,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );
            case 36:
                // 카드 비밀번호 확인(6자리)
                return addTextInput(36,
                        4,
                        2,
                        context.getString(R.string.talkback_cardpwd_input),
                        context.getString(R.string.transkey_isppwd_check_hint),
                        6,
                        6,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        40
                );

            case 37:
                // 마크 입력
                return addMarkInputLayout(37,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_member
                );

            case 38:
                // 마크 입력
                return addMarkInputLayout(38,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_member
                );

            case 39:
                // 결제 비밀번호 (보안 6자리)
                return addMarkInputLayout(39,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_payment_password
                );

            case 40:
                // 결제 비밀번호 (보안 6자리)
                return addMarkInputLayout(40,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_payment_password
                );

            // Cases 41–43 use the centred layout from addCenterInput; apart from the layout they
            // are wired like the text inputs.
            case 41:
                // 모바일 전용 발급 카드 비밀번호
                return addCenterInput(41,
                        4,
                        2,
                        context.getString(R.string.issue_label_cardpwd),
                        context.getString(R.string.mobile_exclusive_issue_cardpw_input_hint),
                        4,
                        4,
                        context.getString(R.string.issue_input_minlength_cardpwd),
                        0
                );

            case 42:
                // 모바일 전용 발급 ISP 비밀번호(6자리)
                return addCenterInput(42,
                        4,
                        2,
                        context.getString(R.string.issue_label_isppwd),
                        context.getString(R.string.mobile_exclusive_issue_isppw_input_hint),
                        6,
                        6,
                        context.getString(R.string.issue_input_minlength_isppwd),
                        0
                );

            case 43:
                // 모바일 전용 발급 ISP 비밀번호 확인(6자리)
                return addCenterInput(43,
                        4,
                        2,
                        context.getString(R.string.issue_label_isppwd_check),
                        context.getString(R.string.mobile_exclusive_issue_isppw_reinput_hint),
                        6,
                        6,
                        context.getString(R.string.issue_input_minlength_isppwd),
                        0
                );

            // Accepts 7 or 8 characters.
            case 61:
                return addTextInput(61,
                        4,
                        2,
                        context.getString(R.string.qr_label_pin),
                        context.getString(R.string.qr_label_pin_hint),
                        8,
                        7,
                        context.getString(R.string.qr_label_pin_minlength),
                        0
                );

            case 71:
                return addTextInput(71,
                        4,
                        2,
                        context.getString(R.string.transkey_tapsign_pwd_label),
                        context.getString(R.string.transkey_tapsign_pwd_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_tapsign_pwd_minlength),
                        0
                );

            // Text type 0 here, whereas the other PIN-style cases send 2 or 3.
            case 81:
                return addTextInput(81,
                        4,
                        0,
                        context.getString(R.string.transkey_premium_otp_label),
                        context.getString(R.string.transkey_premium_otp_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_premium_otp_minlength),
                        0
                );

            case 91:
                return addTextInput(91,
                        4,
                        2,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        context.getString(R.string.transkey_biopwd_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            // Cases 101–104 are the card-number segments. Each takes up to 4 characters; only 104
            // accepts 3.
            case 101:
                return addCardNumInput(101,
                        4,
                        0,
                        context.getString(R.string.transkey_cardno1_label),
                        context.getString(R.string.transkey_cardno1_hint),
                        4,
                        4,
                        context.getString(R.string.transkey_cardno_minlength),
                        40
                );

            case 102:
                return addCardNumInput(102,
                        4,
                        0,
                        context.getString(R.string.transkey_cardno2_label),
                        context.getString(R.string.transkey_cardno2_hint),
                        4,
                        4,
                        context.getString(R.string.transkey_cardno_minlength),
                        40
                );

            case 103:
                return addCardNumInput(103,
                        4,
                        2,
                        context.getString(R.string.transkey_cardno3_label),
                        context.getString(R.string.transkey_cardno3_hint),
                        4,
                        4,
                        context.getString(R.string.transkey_cardno_minlength),
                        40
                );

            case 104:
                return addCardNumInput(104,
                        4,
                        2,
                        context.getString(R.string.transkey_cardno4_label),
                        context.getString(R.string.transkey_cardno4_hint),
                        4,
                        3,
                        context.getString(R.string.transkey_cardno_minlength),
                        40
                );

            // Goes through addQrCpmInput, which is addMarkInputLayout with the QR CPM layout.
            case 112:
                return addQrCpmInput(112,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            // onClick reports taps on id 113 but does not open it, so showing this keypad is left
            // to the callback.
            case 113:
                return addCustomInput(113,
                        4,
                        2,
                        context.getString(R.string.transkey_pwd_account_payment_label),
                        context.getString(R.string.transkey_pwd_account_payment_hint),
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            case 114:
                return addPaymentPwdInput(114,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0
                );

            // The only user of addQrPaymentInput. It allows 7 to 10 characters, matching the ten
            // dot views, and input() and showKeypad3 have separate branches for it.
            case 115:
                return addQrPaymentInput(115,
                        4,
                        2,
                        context.getString(R.string.qr_label_pin),
                        context.getString(R.string.qr_input_payment_code_hine),
                        10,
                        7,
                        context.getString(R.string.qr_label_pin_minlength),
                        0
                );

            // Like 113, onClick reports taps on 116 without calling showKeypad3.
            case 116:
                return addMarkInputLayout(116,
                        4,
                        3,
                        context.getString(R.string.transkey_isppwd_payment_label),
                        "",
                        6,
                        6,
                        context.getString(R.string.transkey_isppwd_payment_minlength),
                        0,
                        R.layout.include_tranceinput_payment_password
                );

            // Empty label. The same string is used for the hint and the short-input message, and
            // exactly seven characters are required.
            case 117:
                // 생년월일
                return addTextInput(117,
                        4,
                        3,
                        "",
                        context.getString(R.string.member_cert_birthday_two),
                        7,
                        7,
                        context.getString(R.string.member_cert_birthday_two),
                        0
                );
            // Unknown codes add nothing and return -1.
            default:
                result = -1;
                break;
        }
        return result;
    }


    /**
     * Returns the list position that was removed, not the id, or -1 if no record matched. Only the
     * first match is dropped. Nothing is called on its TransKeyCtrl or views, and selectedId is
     * left as it was.
     */
    public int removeKeypad(int keypadId) {
        int result = -1;

        for (int i = 0; i < ctrlInfos.size(); i++) {
            if (ctrlInfos.get(i).getId() == keypadId) {
                ctrlInfos.remove(i);
                result = i;
                break;
            }
        }

        return result;
    }

    public void clearKeypads() {
        // Empties only the list. selectedId keeps its old value, so input, cancel or done arriving
        // afterwards would find no record for it.
        ctrlInfos.clear();
    }


    /**
     * Key-event callback from the active TransKeyCtrl. It updates the field's hint, then either
     * the ● mask (28, 32), the mark images (mark ids) or the dot row and cursor (115). Last it
     * calls onInput with the current input length. As the 115 branch uses it, cnt 0 follows a
     * character added and cnt 1 a character removed; the mask branch treats cnt 2 as "clear all".
     */
    @Override
    public void input(int cnt) {

        // The hint is hidden while any character is entered and shown again once the field is
        // empty.
        if(ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getInputLength() > 0) {
            ctrlInfos.get(indexOfKeypad(selectedId)).getIspHint().setVisibility(View.INVISIBLE);
        }else {
            ctrlInfos.get(indexOfKeypad(selectedId)).getIspHint().setVisibility(View.VISIBLE);
        }

        // 마크이미지 커스텀
        if(ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 29){
            // For id 29 the mark hint follows the same rule.
            if(ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getInputLength() > 0){
                ctrlInfos.get(indexOfKeypad(selectedId)).getMarkHint().setVisibility(View.INVISIBLE);
            }else {
                ctrlInfos.get(indexOfKeypad(selectedId)).getMarkHint().setVisibility(View.VISIBLE);
            }
        }

        // The mask text is rebuilt from the length on every event rather than appended to, so
        // deletions shrink it too. Example: length 3 gives "●●●", and after one delete, length 2
        // gives "●●".
        if ((ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 28 || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 32)
                && ctrlInfos.get(indexOfKeypad(selectedId)).getMaskView() != null)     // 결제 비밀번호 입력 마스킹
        {
            String mask = "";
            int nLength = ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getInputLength();

            switch (cnt) {
                case 0:
                case 1:
                    for (int i1 = 0; i1 < nLength; i1++) {
                        mask += "●";
                    }

                    ctrlInfos.get(indexOfKeypad(selectedId)).getMaskView().setText(mask);
                    break;
                case 2:
                    ctrlInfos.get(indexOfKeypad(selectedId)).getMaskView().setText("");     // 전체 삭제
                    break;
            }
        } else if ((ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 112
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 114
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 39
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 40
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 37
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 38
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 17
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 18
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 19
                || ctrlInfos.get(indexOfKeypad(selectedId)).getId() == 20)
                && ctrlInfos.get(indexOfKeypad(selectedId)).getDots() != null) // 결제 비밀번호 입력 마크
        {
            // All marks are first set invisible, then the first nLength are shown again. Example:
            // length 4 shows indices 0–3 and leaves 4 and 5 hidden. Every id in this branch is
            // configured with a maximum of 6, which keeps the index within the six views.
            hideMarkViews();

            switch (cnt) {
                case 0:
                case 1:
                    int nLength = ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getInputLength();
                    String cipherData = ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getCipherData();

                    ImageView[] maskViews = ctrlInfos.get(indexOfKeypad(selectedId)).getDots();

                    for (int index = 0; index < nLength; index++) {
                        maskViews[index].setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // The 115 layout has an empty state (cursor shown, dots gone, 16dp margin) and a typing
        // state (cursor hidden, 8dp margin, one dot per character).
        TransKeyCtrlInfo ctrlInfo = ctrlInfos.get(indexOfKeypad(selectedId));

        if (ctrlInfo.getId() == 115) {
            int length = ctrlInfo.getCtrl().getInputLength();
            if (length == 0) {
                resetCardLayout();
            } else {
                ctrlInfo.getCursorView().setVisibility(View.INVISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ctrlInfo.getDotContainer().getLayoutParams();
                layoutParams.leftMargin = DensityUtil.dp2px(8);
                ctrlInfo.getDotContainer().setLayoutParams(layoutParams);

                // The dot changed is the one at the edge of the input. Example: typing the third
                // character gives length 3 and shows dot 2; deleting back to length 2 hides dot 2.
                if (cnt == 0)
                    ctrlInfo.getDotList().get(length - 1).setVisibility(View.VISIBLE);
                else if (cnt == 1)
                    ctrlInfo.getDotList().get(length).setVisibility(View.GONE);
            }

        }
        // 결제비밀번호 얼마나 입력 됬는지 Check
        callback.onInput(selectedId, ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().getInputLength());
    }

    /**
     * Puts the 115 field back in its empty state: cursor visible, left margin 16dp instead of the
     * 8dp used while typing, and all ten dots GONE. It reads the selected record, so it only
     * applies while 115 is selected.
     */
    private void resetCardLayout() {
        TransKeyCtrlInfo ctrlInfo = ctrlInfos.get(indexOfKeypad(selectedId));
        ctrlInfo.getCursorView().setVisibility(View.VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ctrlInfo.getDotContainer().getLayoutParams();
        layoutParams.leftMargin = DensityUtil.dp2px(16);
        ctrlInfo.getDotContainer().setLayoutParams(layoutParams);
        List<ImageView> dotList = ctrlInfo.getDotList();
        for (ImageView dot : dotList) {
            dot.setVisibility(View.GONE);
        }
    }

    private void hideMarkViews() {
        // INVISIBLE keeps each mark's layout space, so the row does not shift as marks appear.
        // Records without a mark array are skipped.
        if (ctrlInfos.get(indexOfKeypad(selectedId)).getDots() != null) {
            for (int index = 0; index < ctrlInfos.get(indexOfKeypad(selectedId)).getDots().length; index++) {
                ctrlInfos.get(indexOfKeypad(selectedId)).getDots()[index].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Cancel callback. It erases the entered data, puts the 28/32 mask UI back to its unopened
     * look (hint shown, placeholder gone, the reverse of showKeypad3), then reports onCancel,
     * hides the header and reports the keypad as not shown. The Intent argument is not read.
     */
    @Override
    public void cancel(Intent data) {
        // 취소 버튼 클릭시
        ctrlInfos.get(indexOfKeypad(selectedId)).getCtrl().ClearAllData();

        // Only records built with a mask view by addCustomInput get the text and visibility reset.
        if (ctrlInfos.get(indexOfKeypad(selectedId)).getMaskView() != null)    // 결제 비밀번호 입력 마스킹 초기화
        {
            ctrlInfos.get(indexOfKeypad(selectedId)).getMaskView().setText("");
            ctrlInfos.get(indexOfKeypad(selectedId)).getHintView().setVisibility(View.VISIBLE);
            ctrlInfos.get(indexOfKeypad(selectedId)).getPlaceholderView().setVisibility(View.GONE);
        }

        callback.onCancel(selectedId);
        animateKeypad(false);

        AppLogger.d(logTag, "cancel onShow: " + selectedId);
        AppLogger.d(logTag, "cancel onShow: " + false);
        callback.onShown(selectedId, false);
    }

    /**
     * Done callback with two paths. With no data it hides the header and sends onResult with ""
     * and length 0, but only while resultPending allows it; startHideTimer then blocks further
     * empty results for 1000 ms. Example: two empty done calls 400 ms apart produce one onResult.
     * With data it forwards the cipher text and length from the extras. It restores the field's
     * content description and reports the actual shown state via isKeypadShown().
     */
    @Override
    public void done(Intent data) {
        AppLogger.d(logTag, "done0: " + selectedId);
        if (data == null) {
            AppLogger.d(logTag, "done0: data is null");
            animateKeypad(false);
            if (resultPending) {
                startHideTimer();
                callback.onResult(selectedId, "", 0);
            }

            AppLogger.d(logTag, "done1 onShow: " + selectedId);
            AppLogger.d(logTag, "done1 onShow: " + false);
            callback.onShown(selectedId, false);
            return;
        }
        String cipherData = data.getStringExtra("mTK_cipherData");
        String dummyData = data.getStringExtra("mTK_dummyData");
        byte[] secureKey = data.getByteArrayExtra("mTK_secureKey");
        int nLength = data.getIntExtra("mTK_dataLength", 0);

        // 확인버튼 클릭시
        animateKeypad(false);
        // mTK_dataLength defaults to 0 when the extra is missing, and decryptData returns "" for
        // that length.
        TransKeyCtrlInfo target = ctrlInfos.get(indexOfKeypad(selectedId));

        target.getDescView().setContentDescription(target.getContentDesc());
        callback.onResult(selectedId, cipherData, nLength);

        AppLogger.d(logTag, "done2 onShow: " + selectedId);
        AppLogger.d(logTag, "done2 onShow: " + false);
        callback.onShown(selectedId, isKeypadShown());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        onClick(v);
        return false;
    }

    @Override
    public void onClick(View v) {
        // Every listener set in this class is on a view tagged with its keypad id as an Integer.
        // An untagged view would fail to unbox here.
        int id = (Integer) v.getTag();
        callback.onClick(id);
        if (id != 113 && id != 116) {
            showKeypad3(id);
        }
    }


    /**
     * Opens one keypad and makes it the selected one. It returns true when the keypad is open or
     * already open, and false when the id is not registered. Other open keypads are finished
     * first. The field is focused, and the 28/32 mask and 115 dot views are set to their editing
     * look before TransKeyCtrl.showKeypad is called and onShown(true) is reported.
     */
    public boolean showKeypad3(int keypadId) {
        AppLogger.d(logTag, "showKeypad id: " + keypadId);
        AppLogger.d(logTag, "showKeypad selectedId: " + selectedId);

        if (selectedId == keypadId && ctrlInfos.get(indexOfKeypad(keypadId)).getCtrl().isShown()) {
            return true;
        }

        if (indexOfKeypad(keypadId) < 0) {
            return false;
        }

        AppLogger.d(logTag, "showKeypad getInputLength: " + ctrlInfos.get(indexOfKeypad(keypadId)).getCtrl().getInputLength());
        boolean isDone;
        // isDone is taken from the keypad about to open, not from the one being closed. Switching
        // to an empty keypad passes true to finishTransKey, and switching to one with input passes
        // false.
        if(ctrlInfos.get(indexOfKeypad(keypadId)).getCtrl().getInputLength() > 0) {
            isDone = false;
        }else {
            isDone = true;
        }

        AppLogger.d(logTag, "showKeypad isDone: " + isDone);
        hideKeypad(isDone);

        // selectedId changes only after hideKeypad. The finish calls it triggers therefore run
        // while selectedId still names the previous keypad.
        selectedId = keypadId;
        int index = indexOfKeypad(keypadId);

        AppLogger.d(logTag, "showKeypad index: " + index);

        ctrlInfos.get(index).getFocusView().requestFocus();

        ctrlInfos.get(index).getIspHint().setVisibility(View.VISIBLE);

        // 결제 비밀번호 입력 마스킹 초기화
        if ((keypadId == 28 || keypadId == 32)
                && ctrlInfos.get(index).getMaskView() != null) {
            // Each opening of 28 or 32 starts with an empty mask, the hint hidden and the
            // placeholder shown. cancel reverses these three changes.
            ctrlInfos.get(index).getMaskView().setText("");
            ctrlInfos.get(index).getHintView().setVisibility(View.GONE);
            ctrlInfos.get(index).getPlaceholderView().setVisibility(View.VISIBLE);
        }

        // 500 ms after opening, the 115 dot row is hidden, the cursor goes invisible and the
        // margin changes to the 8dp typing value. The runnable captures index, so ctrlInfos must
        // keep its order during that delay.
        if (keypadId == 115) {
            View dotContainer = ctrlInfos.get(index).getDotContainer();
            Runnable hideAction = new Runnable() {
                @Override
                public void run() {
                    dotContainer.setVisibility(View.GONE);
                    TransKeyCtrlInfo keypadItem = ctrlInfos.get(index);

                    keypadItem.getCursorView().setVisibility(View.INVISIBLE);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) keypadItem.getDotContainer().getLayoutParams();
                    layoutParams.leftMargin = DensityUtil.dp2px(8);
                    keypadItem.getDotContainer().setLayoutParams(layoutParams);
                }
            };

            // Removing every pending message first means repeated opens within 500 ms leave a
            // single delayed action.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(hideAction, 500);
        }

        ctrlInfos.get(index).getCtrl().showKeypad(ctrlInfos.get(index).getKeypadHeader());
        callback.onShown(keypadId, true);

        AppLogger.d(logTag, "showKeypad keypadHeader: ");
        // The shared header is animated out and set GONE here as well. Every call to animateKeypad
        // in this class passes false.
        animateKeypad(false);
        // Marks are reset to invisible on every open, whatever length is already entered. input()
        // lights them again on the next key event.
        hideMarkViews();
        return true;
    }

    /**
     * Finishes each keypad that reports itself shown, passing isDone through to finishTransKey,
     * and animates the header out once for each of them. If none is shown, nothing happens.
     */
    public void hideKeypad(boolean isDone) {
        AppLogger.d(logTag, "hideKeypad isDone: " + isDone);

        for (int i = 0; i < ctrlInfos.size(); i++) {
            AppLogger.d(logTag, "hideKeypad isShown1 : " + i + " " + ctrlInfos.get(i).getCtrl().isShown());
            if (ctrlInfos.get(i).getCtrl().isShown()) {
                AppLogger.d(logTag, "hideKeypad isShown2: " + i);
                animateKeypad(false);
                ctrlInfos.get(i).getCtrl().finishTransKey(isDone);
            }
        }
    }

    public void clearKeypadInput(int keypadId) {
        try {
            // An unknown id gives index -1. get() then throws IndexOutOfBoundsException, which is
            // caught and logged, so the call does nothing for that id. Unlike cancel, the mask,
            // mark and dot views are not updated.
            int index = indexOfKeypad(keypadId);
            ctrlInfos.get(index).getCtrl().ClearAllData();
        } catch (IndexOutOfBoundsException ex) {
            AppLogger.e(TransKeyCtrlView.logTag, "Exception", ex);

        } catch (Exception ex) {
            AppLogger.e(TransKeyCtrlView.logTag, "Exception", ex);

        }
    }

    /**
     * Returns the id of the first record, in add order, whose input is empty, or -1 when every
     * keypad has input or none are registered. Example: with 101 filled and 102 empty it returns
     * 102.
     */
    public int findEmptyKeypadId() {
        int result = -1;
        int index = indexOfKeypad(selectedId);

        for (int i = 0; i < ctrlInfos.size(); i++) {
            if (ctrlInfos.get(i).getCtrl().getInputLength() == 0) {
                result = ctrlInfos.get(i).getId();
                break;
            }
        }

        return result;
    }

    public int showFirstKeypad() {
        // Opens the keypad added first and returns its id, or -1 when none are registered.
        if (ctrlInfos.size() >= 1) {
            showKeypad3(ctrlInfos.get(0).getId());
            return ctrlInfos.get(0).getId();
        }
        return -1;
    }

    public boolean isKeypadShown() {
        // True if any registered keypad reports itself shown. done() uses this to report the state
        // after confirming.
        for (int i = 0; i < ctrlInfos.size(); i++) {
            if (ctrlInfos.get(i).getCtrl().isShown()) {
                return true;
            }
        }
        return false;
    }

    public boolean isSelected(int keypadId) {
        // Compares against the last id shown, which stays set after that keypad is hidden or
        // removed.
        return keypadId == selectedId;
    }

    /**
     * Linear search returning the first list position with this id, or -1. Many callers pass the
     * result straight to get(), so an unregistered id throws there.
     */
    public int indexOfKeypad(int keypadId) {
        int result = -1;
        for (int i = 0; i < ctrlInfos.size(); i++) {
            if (ctrlInfos.get(i).getId() == keypadId) {
                return i;
            }
        }
        return result;
    }

    // 일반 + 커스텀
    private int addTextInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // The group is inflated without a parent and is not attached here. Callers obtain it
        // through findKeypadView or getKeypadView and place it in their own layout.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_tranceinput, null, false);

        TextView ispHint = (TextView) group.findViewById(R.id.tv_hint_isp);
        // For id 29 the hint text goes into tv_hint_isp, and the hint is blanked so tvHint below
        // stays empty.
        if (keypadId == 29) {    // 힌트를 별도 뷰에 표시
            ispHint.setText(hint);
            ispHint.setVisibility(View.VISIBLE);
            hint = "";
        }

        // The ctrl always gets an empty hint; the visible hint lives in tvHint. The container and
        // balloon come from parentView and are shared by all keypads, while the edit text, scroll,
        // key layout and clear button belong to this group.
        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        Button keysButton = (Button) group.findViewById(R.id.trance_btn_input);
        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);
        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        // The input button is hidden but still gets a listener and a tag.
        keysButton.setVisibility(View.GONE);
        keysButton.setOnClickListener(this);
        editText.setOnClickListener(this);

        editText.setOnTouchListener(this);
        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        group.setOnClickListener(this);
        group.setOnTouchListener(this);

        // The tags carry the keypad id that onClick unboxes to route taps from any part of this
        // group.
        group.setTag(keypadId);
        keysButton.setTag(keypadId);
        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);

        // Views are wired before this check. On failure the inflated group is dropped and -1
        // returned, and addKeypadByType passes that -1 on.
        if (ctrl == null) {
            return -1;
        }

        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(
                keypadId,
                keypadType,
                ctrl,
                group,
                editText,
                descView,
                contentDesc,
                hintView
        );

        // 커스텀
        if (keypadId == 29) {
            // Only id 29 gets the hint view stored in its record.
            ctrlInfo.setIspHint(ispHint);
        }

        ctrlInfos.add(ctrlInfo);
        return keypadId;
    }

    private int addCenterInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // Same steps as addTextInput but with the centred layout and without the id 29 hint
        // handling.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_tranceinput_gravity_center, null, false);

        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        Button keysButton = (Button) group.findViewById(R.id.trance_btn_input);
        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);
        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        keysButton.setVisibility(View.GONE);
        keysButton.setOnClickListener(this);
        editText.setOnClickListener(this);

        editText.setOnTouchListener(this);
        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        group.setOnClickListener(this);
        group.setOnTouchListener(this);

        group.setTag(keypadId);
        keysButton.setTag(keypadId);
        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);

        if (ctrl == null) {
            return -1;
        }

        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(
                keypadId,
                keypadType,
                ctrl,
                group,
                editText,
                descView,
                contentDesc,
                hintView

        );

        ctrlInfos.add(ctrlInfo);
        return keypadId;
    }

    private int addCardNumInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // Unlike addTextInput, it does not look up or wire the input button and does not apply
        // PocTextStyles to the group.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_tranceinput_card_num, null, false);

        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);
        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        editText.setOnClickListener(this);
        editText.setOnTouchListener(this);

        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        group.setOnClickListener(this);
        group.setOnTouchListener(this);

        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);
        group.setTag(keypadId);

        if (ctrl == null) {
            return -1;
        }

        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(
                keypadId,
                keypadType,
                ctrl,
                group,
                editText,
                descView,
                contentDesc,
                hintView
        );
        ctrlInfos.add(ctrlInfo);
        return keypadId;
    }

    private int addCustomInput(int keypadId, int keypadType, int textType, String title, String hint,
                               int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // Adds three views to the usual wiring: a text hint, a mark hint and a mask TextView.
        // input() fills the mask with ● characters for ids 28 and 32.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.include_tranceinput_custom, null, false);

        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);

        TextView textHint = (TextView) group.findViewById(R.id.tv_text_hint);
        textHint.setText(hint);
        TextView markHint = (TextView) group.findViewById(R.id.tv_mark_hint);

        final TextView maskView = (TextView) group.findViewById(R.id.tv_mark);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the mask is forwarded to the edit text as a synthesized ACTION_UP at
                // 100dp by 1dp, with an event time 100 ms after its down time, so tapping the mask
                // acts like tapping the field.
                editText.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis() + 100, MotionEvent.ACTION_UP, DensityUtil.dp2px(100), DensityUtil.dp2px(1), 0));
            }
        });

        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        editText.setOnClickListener(this);
        editText.setOnTouchListener(this);
        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);
        group.setOnClickListener(this);
        group.setOnTouchListener(this);
        group.setTag(keypadId);
        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);
        maskView.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);


        if (ctrl == null) {
            return -1;
        }

        // This record takes the extra mask, text-hint and mark-hint views, in addition to the
        // fields the other builders pass.
        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(
                keypadId,
                keypadType,
                ctrl,
                group,
                editText,
                maskView,
                textHint,
                markHint,
                descView,
                contentDesc,
                hintView

        );

        ctrlInfos.add(ctrlInfo);
        return keypadId;
    }

    private int addQrCpmInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // Only the layout resource differs from a direct addMarkInputLayout call.
        return addMarkInputLayout(keypadId, keypadType, textType, title, hint, keypadSize, inputHintSize, errorMsg, reduceDelta, R.layout.include_tranceinput_qr_cpm);
    }

    private int addPaymentPwdInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        return addMarkInputLayout(keypadId, keypadType, textType, title, hint, keypadSize, inputHintSize, errorMsg, reduceDelta, R.layout.include_tranceinput_payment_password);
    }

    private int addMarkInputLayout(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta, int layout) {
        // Unlike the text builders, it returns -1 before any view wiring when the ctrl cannot be
        // created. The edit text gets a click listener but no touch listener.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null, false);

        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        if (ctrl == null) {
            return -1;
        }

        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);

        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        editText.setOnClickListener(this);

        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        group.setOnClickListener(this);
        group.setOnTouchListener(this);

        group.setTag(keypadId);

        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);

        // Collects the six mark images that input() shows, one per entered character. The layout
        // must define iv_mark1 to iv_mark6.
        markViews = new ImageView[6];
        markViews[0] = (ImageView) group.findViewById(R.id.iv_mark1);
        markViews[1] = (ImageView) group.findViewById(R.id.iv_mark2);
        markViews[2] = (ImageView) group.findViewById(R.id.iv_mark3);
        markViews[3] = (ImageView) group.findViewById(R.id.iv_mark4);
        markViews[4] = (ImageView) group.findViewById(R.id.iv_mark5);
        markViews[5] = (ImageView) group.findViewById(R.id.iv_mark6);

        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(keypadId, keypadType, ctrl, group, editText, markViews,
                descView,
                contentDesc, hintView);

        ctrlInfos.add(ctrlInfo);

        return keypadId;
    }

    // 마크 입력
    private int addDotInputLayout(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta, int layout) {
        // Same steps as addMarkInputLayout; the two differ only in which case labels call them.
        ViewGroup group = (ViewGroup) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layout, null, false);

        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer),
                (EditText) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.editText),
                (HorizontalScrollView) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keyscroll),
                (LinearLayout) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.keylayout),
                (ImageButton) group.findViewById(R.id.trance_inputlayout).findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        if (ctrl == null) {
            return -1;
        }

        EditText editText = (EditText) group.findViewById(R.id.editText);
        ViewGroup keyScroll = (ViewGroup) group.findViewById(R.id.keyscroll);
        ViewGroup keyLayout = (ViewGroup) group.findViewById(R.id.keylayout);

        TextView descView = (TextView) group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);

        TextView hintView = (TextView) group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        editText.setOnClickListener(this);

        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);

        group.setOnClickListener(this);
        group.setOnTouchListener(this);

        group.setTag(keypadId);

        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);

        // As in addMarkInputLayout, a new array is made for each call, so every record keeps its
        // own six views.
        markViews = new ImageView[6];
        markViews[0] = (ImageView) group.findViewById(R.id.iv_mark1);
        markViews[1] = (ImageView) group.findViewById(R.id.iv_mark2);
        markViews[2] = (ImageView) group.findViewById(R.id.iv_mark3);
        markViews[3] = (ImageView) group.findViewById(R.id.iv_mark4);
        markViews[4] = (ImageView) group.findViewById(R.id.iv_mark5);
        markViews[5] = (ImageView) group.findViewById(R.id.iv_mark6);

        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(keypadId, keypadType, ctrl, group, editText, markViews,
                descView,
                contentDesc, hintView);

        ctrlInfos.add(ctrlInfo);

        return keypadId;
    }

    private int addQrPaymentInput(int keypadId, int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        // This layout has no trance_inputlayout wrapper. The edit text, scroll, key layout and
        // clear button are found directly in the group, and the same objects are passed to the
        // ctrl and wired for taps.
        ViewGroup group = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.include_trance_qr_input_payment_code, null, false);
        EditText editText = (EditText) group.findViewById(R.id.editText);
        HorizontalScrollView keyScroll = (HorizontalScrollView) group.findViewById(R.id.keyscroll);

        LinearLayout keyLayout = (LinearLayout) group.findViewById(R.id.keylayout);
        TransKeyCtrl ctrl = createCtrl(keypadType, textType, title, "", keypadSize, inputHintSize, errorMsg, true,
                (FrameLayout) parentView.findViewById(R.id.keypadContainer), editText, keyScroll, keyLayout,
                (ImageButton) group.findViewById(R.id.clearall),
                (RelativeLayout) parentView.findViewById(R.id.keypadBallon), reduceDelta);

        if (ctrl == null) {
            return -1;
        }
        TextView descView = group.findViewById(R.id.tvConDes);
        descView.setContentDescription(contentDesc);
        TextView hintView = group.findViewById(R.id.tvHint);
        hintView.setText(hint);

        editText.setOnClickListener(this);
        keyScroll.setOnClickListener(this);
        keyLayout.setOnTouchListener(this);
        group.setOnClickListener(this);
        group.setOnTouchListener(this);
        group.setTag(keypadId);
        editText.setTag(keypadId);
        keyScroll.setTag(keypadId);
        keyLayout.setTag(keypadId);

        PocTextStyles.INSTANCE.apply(group);

        // Ten dot views, one per character up to the maximum of 10 set for case 115. input()
        // reveals them from index 0 as characters are typed.
        List<ImageView> dots = new ArrayList<>();
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_1));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_2));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_3));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_4));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_5));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_6));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_7));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_8));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_9));
        dots.add((ImageView) group.findViewById(R.id.iv_input_dot_10));

        // This record holds the dot list, the cursor view and the input hint, which input(),
        // resetCardLayout and showKeypad3 use for 115.
        TransKeyCtrlInfo ctrlInfo = new TransKeyCtrlInfo(keypadId,
                keypadType,
                ctrl,
                group,
                editText,
                dots,
                group.findViewById(R.id.view_cursor),
                (TextView) group.findViewById(R.id.tv_input_hint),
                descView,
                contentDesc,
                hintView
        );

        ctrlInfos.add(ctrlInfo);
        return keypadId;
    }

    /**
     * Creates a TransKeyCtrl, configures it from buildIntent, and makes this object both of its
     * listeners. Any exception during creation or setup is logged and turned into null, which
     * every add method returns as -1. All call sites pass true for the rearrange flag.
     */
    private TransKeyCtrl createCtrl(int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, boolean useKeypadRondomPosition,
                                    FrameLayout keypadContainer, EditText editText, HorizontalScrollView keyScroll, LinearLayout keyLayout, ImageButton keyClearImageButton, RelativeLayout exKeypadBallon, int reduceDelta) {
        TransKeyCtrl ctrl = null;

        try {
            ctrl = new TransKeyCtrl(context);

            Intent intent = buildIntent(keypadType, textType, title, hint, keypadSize, inputHintSize, errorMsg, reduceDelta);

            ctrl.init(intent, keypadContainer, editText, keyScroll, keyLayout, keyClearImageButton, exKeypadBallon);
            ctrl.setReArrangeKeapad(useKeypadRondomPosition);
            ctrl.setTransKeyListener(this);
            ctrl.setTransKeyListenerEx(this);
        } catch (Exception ex) {
            AppLogger.e(logTag, "Exception", ex);
            ctrl = null;
        }
        return ctrl;
    }

    /**
     * Packs the keypad settings into "mTK_" extras on an Intent aimed at TransKeyActivity. Each
     * field's label, lengths and message come from the parameters, and the secure key comes from
     * the current transKey. The remaining settings are the same for every keypad.
     */
    private Intent buildIntent(int keypadType, int textType, String title, String hint, int keypadSize, int inputHintSize, String errorMsg, int reduceDelta) {
        AppLogger.d(logTag, "getIntentParam keyPadType: " + keypadType);
        AppLogger.d(logTag, "getIntentParam textType: " + textType);
        AppLogger.d(logTag, "getIntentParam label: " + title);
        AppLogger.d(logTag, "getIntentParam hint: " + hint);
        AppLogger.d(logTag, "getIntentParam maxLength: " + keypadSize);
        AppLogger.d(logTag, "getIntentParam minLength: " + inputHintSize);
        AppLogger.d(logTag, "getIntentParam minLengthMsg: " + errorMsg);
        AppLogger.d(logTag, "getIntentParam reduceRate: " + reduceDelta);
        AppLogger.d(logTag, "getIntentParam inputbox_font_size: " + context.getResources().getDimension(R.dimen.inputbox_font_size));
        Intent intent = new Intent(context, TransKeyActivity.class);

        intent.putExtra("mTK_keypadType", keypadType);                                   // 입력 키보드
        intent.putExtra("mTK_inputType", textType);                            // 입력창 텍스트 유형
        intent.putExtra("mTK_label", title);                                           // 입력창 라벨 텍스트
        intent.putExtra("mTK_disableSpace", false);                                      // 키보드의 스페이스바 사용 여부
        // The add methods pass their maximum length through a parameter named keypadSize. That
        // parameter hides the field of the same name.
        intent.putExtra("mTK_maxLength", keypadSize);                                           // 키보드 입력 글자 수
        intent.putExtra("mTK_minLength", inputHintSize);                                           // 키보드 입력 최소 글자수
        intent.putExtra("mTK_minLengthMessage", errorMsg);   // 최소 글자 수 미만이었을 경우 사용자에게 보여주는 메시지
        intent.putExtra("mTK_cryptType", 1);
        // The key is copied into the Intent at this moment. Later changes to transKey do not reach
        // keypads already created.
        intent.putExtra("mTK_secureKey", transKey.getBytes());                           // 연동 KEY 정보 Input
        intent.putExtra("mTK_number_height", 1f);
        intent.putExtra("mTK_setHint", hint);
        intent.putExtra("mTK_setHintTextSize", 0);                              // 입력창 Hint 텍스트 사이즈
        intent.putExtra("mTK_showCursor", true);                                          // 입력창 커서 표시 여부
        intent.putExtra("mTK_SetEditCharReduceRate", reduceDelta);
        intent.putExtra("mTK_disableSymbol", false);                                     // 키보드의 심볼키 사용 여부
        intent.putExtra("mTK_disableSymbolMessage", "심볼키는 사용할 수 없습니다.");       // 심볼키가 선택되었을 경우 사용자에게 보여질 메시지
        intent.putExtra("mTK_SetKeypadMargin", 2);                                       // 키보드 간격
        intent.putExtra("mTK_UseTalkBack", true);
        intent.putExtra("mTK_SupportSpeakPassword", true);
        intent.putExtra("mTK_Prevent_Capture", true);                                   // 보안키패드 화면 캡쳐 방지
        intent.putExtra("mTK_Hide_Timer_Delay", 1);                                   // TransKeyActivity Hide 적용 딜레이
        intent.putExtra("mTK_Use_Keypad_Animation", true);

        intent.putExtra("mTK_Use_ClearButton", false);
        // Defaults to 1400 pixels, or 1000 when RuntimeChecker reports an emulator. If that check
        // throws, the stack trace is printed and 1400 is kept. The finally block makes sure the
        // width extra is always set.
        AtomicInteger landscapeWidth = new AtomicInteger(1400);

        try {
            if (new RuntimeChecker(context).isEmulator()) {
                landscapeWidth.set(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            intent.putExtra("mTK_keypad_max_width_pixel_portrait", landscapeWidth.get());
        }

        return intent;
    }


    public String decryptData(String encData, int nLength) {
        // A zero length returns "" without creating a cipher.
        if (nLength == 0)
            return "";
        TransKeyCipher enc = null;
        StringBuffer plainData = null;
        try {
            // Decrypts with the "SEED" cipher and the current transKey. This must be the same key
            // that was in the keypad's Intent when it was added.
            enc = new TransKeyCipher("SEED");
            enc.setSecureKey(transKey.getBytes());
            // The output buffer is sized from the reported input length. Example: a 6-character
            // entry decrypts into a 6-byte array.
            byte[] calBytes = new byte[nLength];

            if (enc.getDecryptCipherData(encData, calBytes)) {
                plainData = new StringBuffer(new String(calBytes));

                // After the String is built, each byte in the buffer is overwritten with 1. The
                // returned String still holds the plaintext.
                for (int i1 = 0; i1 < (int) nLength; i1++)
                    calBytes[i1] = 1;
            } else {
                // On a failed decrypt the caller gets this literal text instead of the data.
                plainData = new StringBuffer("plainData decode fail...");
            }
        } catch (Exception ex) {
            AppLogger.e(logTag, "Exception", ex);
        }
        return plainData.toString();
    }

    /**
     * Builds the 16-character session key. Each of 16 rounds takes SecureRandom.nextInt() % 10,
     * which lies in -9..9, and flips negatives, so every digit is 0..9. For example, -1234567 % 10
     * is -7, which becomes 7. The 16-digit string is then passed through mUtil.encodeDoubled, and only
     * its first 16 characters are kept, so the digest must return at least 16 characters or
     * substring throws.
     */
    private String generateTransKey() {
        String stringKey = "";
        SecureRandom r = new SecureRandom();

        for (int i = 0; i < 16; i++) {
            int nKey = r.nextInt() % 10;

            if (nKey < 0)
                nKey *= -1;

            stringKey += Integer.toString(nKey);
        }

        // Whatever mUtil.encodeDoubled returns, only its first 16 characters are kept as the key.
        stringKey = mUtil.encodeDoubled(stringKey).substring(0, 16);

        // Only the event is logged, not the key.
        AppLogger.d(logTag, "makeTransKey");

        return stringKey;
    }


    // Keypad widget in and out of animation definitions.
    private void animateKeypad(boolean keypadIn) {
        // Slides the header between its place and 1000 pixels below it over 250 ms and sets its
        // visibility to match. Entry runs from +1000 to 0 with an accelerating interpolator. Exit
        // runs from 0 to +1000 with the default one. setAnimation attaches the animation while the
        // visibility changes right away.
        AnimationSet set = new AnimationSet(true);
        AnimationSet set2 = new AnimationSet(true);

        set.setInterpolator(new AccelerateInterpolator());

        Animation anim = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1000.0f, Animation.ABSOLUTE, 0.0f);
        Animation anim2 = new TranslateAnimation(Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 0.0f, Animation.ABSOLUTE, 1000.0f);

        anim.setDuration(250);
        anim2.setDuration(250);

        set.addAnimation(anim);
        set2.addAnimation(anim2);

        if(keypadIn) {
            keypadHeader.setAnimation(set);
            keypadHeader.setVisibility(View.VISIBLE);
        }else {
            keypadHeader.setAnimation(set2);
            keypadHeader.setVisibility(View.GONE);
        }
    }


    public void startHideTimer(){
        // TimerTask instances cannot be scheduled twice, so each call makes a new task. Each call
        // also starts a new Timer, which fires once after 1000 ms and sets resultPending back to
        // true from the timer thread.
        resultPending = false;
        hideTask = new TimerTask() {
            @Override
            public void run() {
                resultPending = true;
            }
        };
        new Timer().schedule(hideTask, 1000);
    }


    public void setAutoHide(boolean on) {
        autoHide = on;
    }

    public int getParentHeight() {
        // getHeight is 0 until the parent has been laid out, and 0 is also returned when
        // parentView is null.
        if (parentView != null) {
            return parentView.getHeight();
        } else {
            return 0;
        }
    }
}
