package app.ObviVik;

import android.content.DialogInterface;

/**
 * 다이얼로그 NOOP 리스너
 */
public class DialogNoopListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public DialogNoopListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 아무 작업 없음
    }
}
