package kvp.jjy.MispAndroid320.SecurityCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import app.ObviVik.AutoFocusListener;
import app.ObviVik.AutoFocusListener2;
import app.ObviVik.CameraMessageHandler;
import app.ObviVik.CameraPictureCallback;
import app.ObviVik.CameraPreviewClickListener;
import app.ObviVik.CancelClickListener3;
import app.ObviVik.CaptureClickListener;
import app.ObviVik.MispAppInfo;
import kvp.jjy.MispAndroid320.R;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

/**
 * 보안카드 사진 찍기: 카메라 미리보기를 띄우고, 찍은 사진을 앱 공용 자리(MispAppInfo.cachedBitmap)에 두고 RESULT_OK 로 닫는다.
 */
public class CameraPreview extends Activity {
    /** 찍은 사진을 담아 돌려주는 자리 */
    public MispAppInfo state;
    public CustomProgressDialog progressDialog;
    public Dialog dialog;
    public Camera.PictureCallback pictureCallback = new CameraPictureCallback(this);

    private Preview preview;
    private Handler handler;

    /** 카메라 미리보기: 누르면 초점을 다시 잡는다 */
    public static class Preview extends SurfaceView implements SurfaceHolder.Callback {
        public Camera camera;
        /** 초점 잡기 요청 횟수 */
        public int state;

        public Preview(Context context) {
            super(context);
            getHolder().addCallback(this);
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            try {
                camera = Camera.open();
                if (camera != null) {
                    camera.setPreviewDisplay(holder);
                }
            } catch (Exception e) {
                release();
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            if (camera != null) {
                camera.startPreview();
                update(state);
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            release();
        }

        /** 초점을 잡는다. 실패하면 미리보기를 다시 시작한다 */
        public void update(int count) {
            state = count + 1;
            if (camera != null) {
                camera.autoFocus(new AutoFocusListener(this));
            }
        }

        public void restartPreview(Camera camera) {
            camera.stopPreview();
            camera.startPreview();
            camera.autoFocus(new AutoFocusListener2(this));
        }

        /** 두 번째 실패: 한 번 더 잡아 본다 */
        public void retryFocus(Camera camera) {
            camera.cancelAutoFocus();
            camera.autoFocus(null);
        }

        private void release() {
            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
        }
    }

    public static Preview getController(CameraPreview activity) {
        return activity.preview;
    }

    public static Preview getPreviewView(CameraPreview activity) {
        return activity.preview;
    }

    public static Preview getCameraHolder(CameraPreview activity) {
        return activity.preview;
    }

    public static Preview getState(CameraPreview activity) {
        return activity.preview;
    }

    public static Handler getHandler(CameraPreview activity) {
        return activity.handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        state = (MispAppInfo) getApplication();
        state.cachedBitmap = null;
        handler = new CameraMessageHandler(this);
        setContentView(R.layout.securitycard_camera_preview);
        preview = new Preview(this);
        FrameLayout frame = findViewById(R.id.camera_preview);
        frame.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.setOnClickListener(new CameraPreviewClickListener(this));
        findViewById(R.id.btn_capture).setOnClickListener(new CaptureClickListener(this));
        Button cancel = findViewById(R.id.btn_cancel);
        cancel.setOnClickListener(new CancelClickListener3(this, cancel));
    }
}
