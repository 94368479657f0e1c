package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.fingerprint.FingerprintProc;

/**
 * 생체인증 다이얼로그 버튼 클릭 - 화면 종료
 */
public class FingerprintDialogListener2 implements DialogInterface.OnClickListener {

    public final FingerprintHandler dialogHost;

    public FingerprintDialogListener2(FingerprintHandler dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FingerprintProc.getActivity(dialogHost.owner.fingerprintProc).finish();
    }
}
