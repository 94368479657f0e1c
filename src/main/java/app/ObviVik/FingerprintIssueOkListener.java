package app.ObviVik;

import android.content.DialogInterface;

/**
 * 확인 대화상자의 버튼 클릭 리스너
 * <p>지문 관련 상태를 초기화한 뒤 액티비티를 종료합니다</p>
 */
public class FingerprintIssueOkListener implements DialogInterface.OnClickListener {

    public final FingerprintButtonListener owner;

    public FingerprintIssueOkListener(FingerprintButtonListener listener) {
        owner = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MispAndroid320.resetFingerprint(owner.activity);
        owner.activity.finish();
    }
}
