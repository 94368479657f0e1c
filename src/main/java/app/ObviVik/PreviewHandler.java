package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

public class PreviewHandler extends Handler {
    public final SaveServiceCameraActivity2 cameraActivity;

    public PreviewHandler(SaveServiceCameraActivity2 cameraActivity) {
        this.cameraActivity = cameraActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 크롭 뷰에 영역 사각형 설정
        SaveServiceCameraActivity2.getCropView(cameraActivity).setRect(cameraActivity.rc_crop);
    }
}
