package core;

import android.content.DialogInterface;

import com.quataza.paybooctrendv.utils.PbTvContViewer;

// 알림 확인: 알림을 닫고 뷰어를 끝낸다.
public class DialogOkListener implements DialogInterface.OnClickListener {
    private final PbTvContViewer view;

    public DialogOkListener(PbTvContViewer view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        view.finish();
    }
}
