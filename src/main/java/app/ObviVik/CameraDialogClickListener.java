package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

/**
 * SaveServiceCameraActivity2 다이얼로그의 버튼 클릭 리스너
 */
public class CameraDialogClickListener implements View.OnClickListener {

    public final SaveServiceCameraActivity2 activity;

    public CameraDialogClickListener(SaveServiceCameraActivity2 activity) {
        this.activity = activity;
    }

    // 확인 시 다이얼로그를 닫고 액티비티 종료, 취소 시 다이얼로그만 닫음
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_check) {
            SaveServiceCameraActivity2.getDialog(activity).dismiss();
            activity.finish();
        } else if (v.getId() == R.id.btn_cancel) {
            SaveServiceCameraActivity2.getDialog(activity).dismiss();
        }
    }
}
