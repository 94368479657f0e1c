package app.ObviVik;

import android.app.AlertDialog;
import android.view.View;

/**
 * 로그인 화면의 지문 인증 버튼: 지문을 쓸 수 있으면 인식을 시작하고, 아니면 안내한다
 */
public class FingerprintButtonListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public FingerprintButtonListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.notice);
        if (!MispAndroid320.isFingerprintSupported(activity)) {
            builder.setMessage(R.string.fingerprint_not_support_msg);
            builder.setPositiveButton(android.R.string.ok, new DialogHolderClickListener(this));
        } else if (!MispAndroid320.isFingerprintSetting(activity)) {
            // 단말의 지문이 모두 지워졌으면 앱의 지문 정보도 지우고 종료
            builder.setMessage(R.string.fingerprint_verify_fail_message_setting);
            builder.setPositiveButton(android.R.string.ok, new FingerprintIssueOkListener(this));
            builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener3(this));
        } else if (!MispAndroid320.isFingerprintEnabled(activity)) {
            // 지문 사용이 꺼져 있으면 처음부터 다시
            builder.setMessage(R.string.fingerprint_verify_fail_message_payment);
            builder.setPositiveButton(android.R.string.ok, new ExitClickListener(this));
            builder.setNegativeButton(android.R.string.cancel, new DismissDialogListener3(this));
        } else {
            MispAndroid320.startFingerprintScan(activity);
            return;
        }
        builder.setCancelable(false);
        builder.show();
    }
}
