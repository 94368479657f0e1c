/*
 * Fragment that collects a new TapSign PIN twice through the TransKey secure keypad activity.
 * onCreate generates a random code whose bytes go into every keypad launch. onCreateView inflates
 * the layout, wires click listeners on the two password fields and the confirm button, and
 * registers a service callback with the main activity's helper. Each keypad result comes back in
 * onActivityResult, where it is decrypted, stored as firstPin or secondPin and shown masked; if
 * the other field is still empty, the keypad is launched again for that field. pendingInputId
 * tracks which field the next result belongs to.
 */
package app.ObviVik;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quarira.transkey.TransKeyActivity;
import com.quarira.transkey.TransKeyCipher;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.ObviVik.newly.view.MyAlertDialog;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;
import kvp.jjy.MispAndroid320.tapsign.common.TapSignFragment;

public class IssuePinFragment extends TapSignFragment {
    /**
     * Private, so other classes reach it through the static getKeyName.
     */
    private final String keyName = MyAlertDialog.xorDecode("");
    /**
     * Random code set in onCreate and sent as bytes with each keypad launch.
     */
    private String pinValue = "";
    // 사용자가 입력한 두개의 tapsign 비밀번호를 저장
    public String firstPin = "";
    public String secondPin = "";
    public String pendingPin = "";
    public TextView pwdInputView;
    public TextView pwdCheckInputView;
    /**
     * Id of the field the next keypad result is written to. Only the password and confirm field
     * ids are handled; any other value makes onActivityResult ignore the result.
     */
    public int pendingInputId;

    /**
     * Created with this fragment so the callback can reach its fields; it is registered in
     * onCreateView.
     */
    public TapSignSvc.TapSignServiceCallback serviceCallback = new TapSignCallback(this);

    public static String getKeyName(IssuePinFragment arg0) {
        return arg0.keyName;
    }

    /**
     * Each numbered accessor returns the same mainActivity field of the given fragment.
     */
    public static TapSignMainActivity getMainActivity1(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity2(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity3(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity4(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity5(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity6(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity7(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity8(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity9(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity10(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity11(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity12(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity13(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity14(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    public static TapSignMainActivity getMainActivity15(IssuePinFragment arg0) {
        return arg0.mainActivity;
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Generated once per fragment creation, so every keypad opened from this fragment shares
        // the same code.
        this.pinValue = AppUtil.generateRandomCode();
    }

    @Override
    public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
        // PIN 설정 fragment
        ViewGroup layout = (ViewGroup) arg0.inflate(R.layout.tapsign_issue_pin, arg1, false);

        FontHelper helper = new FontHelper(this.mainActivity, 0);
        helper.applyFontToChildren(layout, helper);

        ((Button) layout.findViewById(R.id.btn_check)).setOnClickListener(new PinConfirmClickListener(this));
        this.pwdInputView = (TextView) layout.findViewById(R.id.input_tapsign_pwd);
        this.pwdCheckInputView = (TextView) layout.findViewById(R.id.input_tapsign_pwd_check);
        this.pwdInputView.setOnClickListener(new TapsignPasswordClickListener(this));
        this.pwdCheckInputView.setOnClickListener(new TapSignPwdCheckClick(this));

        // 콜백 인터페이스 등록
        this.mainActivity.getHelper().setCallback(this.serviceCallback);

        return layout;
    }

    @Override
    public void onActivityResult(int arg0, int arg1, Intent arg2) {
        // -1 is Activity.RESULT_OK; a cancelled or failed keypad leaves both PINs unchanged.
        if (arg1 != -1) return;

        String secureData = arg2.getStringExtra(PushBroadcastSender.unscramble(""));
        arg2.getStringExtra(MyAlertDialog.xorDecode(""));
        byte[] secureKey = arg2.getByteArrayExtra(PushBroadcastSender.unscramble(""));
        // dataLength defaults to 0 when the extra is missing, which yields an empty plaintext
        // buffer.
        int dataLength = arg2.getIntExtra(MyAlertDialog.xorDecode(""), 0);

        if (this.pendingInputId == R.id.input_tapsign_pwd) {
            String decoded = "";
            // Any decryption failure or exception leaves decoded empty, so the field is set to an
            // empty PIN rather than crashing.
            try {
                TransKeyCipher cipher = new TransKeyCipher(PushBroadcastSender.unscramble(""));
                cipher.setSecureKey(secureKey);
                byte[] plainData = new byte[dataLength];
                if (cipher.getDecryptCipherData(secureData, plainData)) {
                    decoded = new String(plainData);
                }
            } catch (Exception e) {
            }

            String masked = "";
            // One mask character is appended per PIN character, so a 6-digit PIN shows 6 mask
            // characters.
            for (int i = 0; i < decoded.length(); i++) {
                masked = masked + MyAlertDialog.xorDecode("");
            }
            this.firstPin = decoded;
            this.pwdInputView.setText(masked);

            // If the confirmation field is still empty, the keypad reopens for it, so the first
            // entry leads straight into the second.
            if (this.secondPin == null || "".equals(this.secondPin)) {
                this.pendingInputId = R.id.input_tapsign_pwd_check;
                startTransKey(4, 1, PushBroadcastSender.unscramble(""), MyAlertDialog.xorDecode(""),
                        6, PushBroadcastSender.unscramble(""), 6, "");
            }
        } else if (this.pendingInputId == R.id.input_tapsign_pwd_check) {
            String decoded = "";
            try {
                TransKeyCipher cipher = new TransKeyCipher(MyAlertDialog.xorDecode(""));
                cipher.setSecureKey(secureKey);
                byte[] plainData = new byte[dataLength];
                if (cipher.getDecryptCipherData(secureData, plainData)) {
                    decoded = new String(plainData);
                }
            } catch (Exception e) {
            }

            String masked = "";
            for (int i = 0; i < decoded.length(); i++) {
                masked = masked + PushBroadcastSender.unscramble("");
            }
            this.secondPin = decoded;
            this.pwdCheckInputView.setText(masked);

            // Mirror of the first branch: an empty first PIN reopens the keypad for the password
            // field.
            if (this.firstPin == null || "".equals(this.firstPin)) {
                this.pendingInputId = R.id.input_tapsign_pwd;
                startTransKey(4, 1, MyAlertDialog.xorDecode(""), PushBroadcastSender.unscramble(""),
                        6, MyAlertDialog.xorDecode(""), 6, "");
            }
        }
    }

    /**
     * Builds the keypad intent from the arguments plus the fixed values 1, 12 and 30 and the
     * random code's bytes, then starts the keypad for a result.
     */
    public void startTransKey(int arg0, int arg1, String arg2, String arg3, int arg4, String arg5, int arg6, String arg7) {
        Intent intent = new Intent(this.mainActivity, TransKeyActivity.class);
        intent.putExtra(PushBroadcastSender.unscramble(""), arg0);
        intent.putExtra(MyAlertDialog.xorDecode(""), arg1);
        intent.putExtra(PushBroadcastSender.unscramble(""), arg2);
        intent.putExtra(MyAlertDialog.xorDecode(""), arg4);
        intent.putExtra(PushBroadcastSender.unscramble(""), arg6);
        intent.putExtra(MyAlertDialog.xorDecode(""), 1);
        intent.putExtra(PushBroadcastSender.unscramble(""), this.pinValue.getBytes());
        intent.putExtra(MyAlertDialog.xorDecode(""), arg3);
        intent.putExtra(PushBroadcastSender.unscramble(""), 12);
        intent.putExtra(MyAlertDialog.xorDecode(""), 30);
        intent.putExtra(PushBroadcastSender.unscramble(""), arg5);
        // Request code 0 is not checked in onActivityResult; pendingInputId alone decides which
        // field the result fills.
        startActivityForResult(intent, 0);
    }
}
