package app.ObviVik;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import kvp.jjy.MispAndroid320.newly.comm.Trance;

/**
 * 입력값과 약관 동의를 확인한 뒤 서버로 요청을 보내는 제출 버튼 리스너
 */
public class SubmitClickListener7 implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final InputMethodManager inputMethodManager;
    public final CheckBox agreeCheckBox1;
    public final CheckBox agreeCheckBox2;
    public final CheckBox agreeCheckBox3;
    public final CheckBox agreeCheckBox4;
    public final EditText passwordEdit;

    public SubmitClickListener7(MispAndroid320 activity, InputMethodManager inputMethodManager,
                                CheckBox agreeCheckBox1, CheckBox agreeCheckBox2,
                                CheckBox agreeCheckBox3, CheckBox agreeCheckBox4,
                                EditText passwordEdit) {
        this.activity = activity;
        this.inputMethodManager = inputMethodManager;
        this.agreeCheckBox1 = agreeCheckBox1;
        this.agreeCheckBox2 = agreeCheckBox2;
        this.agreeCheckBox3 = agreeCheckBox3;
        this.agreeCheckBox4 = agreeCheckBox4;
        this.passwordEdit = passwordEdit;
    }

    @Override
    public void onClick(View view) {
        // 키보드 숨기기
        if (inputMethodManager.isActive(MispAndroid320.getBirthDateEdit(activity))) {
            inputMethodManager.hideSoftInputFromWindow(MispAndroid320.getBirthDateEdit(activity).getWindowToken(), 0);
        }

        // 입력값 저장
        activity.phoneNumber = MispAndroid320.getPhoneNumberEdit(activity).getText().toString();
        activity.birthDate = MispAndroid320.getBirthDateEdit(activity).getText().toString();

        // 첫 번째 입력값 길이 검증
        if (activity.phoneNumber.length() < 10) {
            Toast.makeText(MispAndroid320.getAppContext(activity), RequestKeys.xorDecode(""), Toast.LENGTH_SHORT).show();
            return;
        }

        if (!MispAndroid320.isPhoneNumberValid(activity)) {
            Toast.makeText(MispAndroid320.getAppContext(activity), StringKeys.applyXorMask(""), Toast.LENGTH_SHORT).show();
            return;
        }

        // 두 번째 입력값 길이 검증
        if (activity.birthDate.length() < 6) {
            Toast.makeText(MispAndroid320.getAppContext(activity), RequestKeys.xorDecode(""), Toast.LENGTH_SHORT).show();
            return;
        }

        // 약관 동의 확인
        if (!agreeCheckBox1.isChecked() || !agreeCheckBox2.isChecked()
                || !agreeCheckBox3.isChecked() || !agreeCheckBox4.isChecked()) {
            activity.showAlertDialog(StringKeys.applyXorMask(""),
                    activity.appInfo.resources.getString(R.string.issue_isp_sms_terms_error),
                    RequestKeys.xorDecode(""), "", 1);
            return;
        }

        // issueType이 1이 아니면 비밀번호 입력이 필요함
        if (activity.issueType != 1) {
            if ("".equals(passwordEdit.getText().toString())) {
                activity.showAlertDialog(StringKeys.applyXorMask(""),
                        RequestKeys.xorDecode(""),
                        StringKeys.applyXorMask(""), "", 1);
                return;
            }
        }

        // 서버 전송용 비밀번호 결정
        String password = "";
        if (activity.issueType != 1 && passwordEdit != null) {
            password = passwordEdit.getText().toString();
        }

        // 서버 전송용 데이터 구성
        MispAndroid320.prepareRequest(activity);
        String sendData = RequestKeys.xorDecode("")
                + activity.birthDate + StringKeys.applyXorMask("")
                + MispAndroid320.getRequestParam(activity) + RequestKeys.xorDecode("")
                + password;

        // 함수코드 결정
        String defaultFnCode = StringKeys.applyXorMask("");
        String sendFnCode = MispAndroid320.isTestMode
                ? RequestKeys.xorDecode("")
                : defaultFnCode;

        // 세션 시작하여 서버 전송
        Trance.getInstance().createSendWorker(MispAndroid320.getSendHandler(activity));
        Trance.getInstance().startSession(activity, sendFnCode, sendData, 1436, 0, true);
    }
}
