package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
 * 다이얼로그 버튼 클릭 - TapSign 재시도 또는 종료
 */
public class ConfirmDialogListener14 implements DialogInterface.OnClickListener {

    public final TapSignResultCallback2 dialogHost;

    public ConfirmDialogListener14(TapSignResultCallback2 dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            TapSignMainActivity.getHelperOf(dialogHost.activity).requestStatus();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            dialogHost.activity.finish();
        }
    }
}
