package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

// 미리보기 크기가 정해짐: 카드를 맞출 영역을 계산해 가이드에 그리게 한다
public class PreviewSizeCallback implements SelectionCallback {
    public final SaveServiceCameraActivity2 activity;

    public PreviewSizeCallback(SaveServiceCameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int index) {
        View cropView = SaveServiceCameraActivity2.getCropView(activity);
        activity.rc_crop = activity.computeCropRect(cropView.getWidth(), cropView.getHeight());
        SaveServiceCameraActivity2.getReplyHandler(activity).sendEmptyMessage(0);
    }
}
