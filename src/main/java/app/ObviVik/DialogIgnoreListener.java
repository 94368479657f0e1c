package app.ObviVik;

import android.content.DialogInterface;

/**
 * 다이얼로그 무시 리스너
 */
public class DialogIgnoreListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public DialogIgnoreListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 아무 작업 없음
    }
}
