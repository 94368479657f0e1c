package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.ObviVik.ocr.SaveServiceCameraActivity2;

// 보안카드를 찍음: 사진을 넘겨받아 판독 결과 화면을 보인다
public class PictureResultCallback implements Camera.PictureCallback {
    public final SaveServiceCameraActivity2 activity;

    public PictureResultCallback(SaveServiceCameraActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        camera.stopPreview();
        SaveServiceCameraActivity2.setImageBytes(activity, data);
        SaveServiceCameraActivity2.showResult(activity);
    }
}
