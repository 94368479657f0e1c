package kvp.jjy.MispAndroid320.SecurityCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ObviVik.AutoFocusListener;
import app.ObviVik.AutoFocusListener2;
import app.ObviVik.CameraMessageHandler;
import app.ObviVik.CameraPictureCallback;
import app.ObviVik.CameraPreviewClickListener;
import app.ObviVik.CancelClickListener3;
import app.ObviVik.CaptureClickListener;
import app.ObviVik.EmptyPictureCallback;
import app.ObviVik.MispAppInfo;
import app.ObviVik.ShutterSoundCallback;
import kvp.jjy.MispAndroid320.customview.CustomProgressDialog;

/**
 * Takes the photo of a security card (started by Securitycard for result 3330): the camera preview fills the screen,
 * the capture button takes the picture, and the photo goes back through the app's cached bitmap.
 */
public class CameraPreview extends Activity {

	/** The camera and the photo taken with it. */
	public static class CameraState {
		public Camera camera;
		public Bitmap photoBitmap;
	}

	/** The flash of the preview: each click moves it to the next mode. */
	public static class FlashController {
		public final CameraPreview owner;
		public int state;

		public FlashController(CameraPreview owner) {
			this.owner = owner;
		}

		public void update(int current) {
			state = (current + 1) % 2;
			Camera camera = owner.state.camera;
			if (camera == null) return;
			try {
				Camera.Parameters p = camera.getParameters();
				p.setFlashMode(state == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
				camera.setParameters(p);
			} catch (RuntimeException e) {
				state = 0;
			}
		}
	}

	/** The surface the camera draws its preview on. */
	public class Preview extends SurfaceView implements SurfaceHolder.Callback {
		public Camera camera;

		public Preview(Context context) {
			super(context);
			getHolder().addCallback(this);
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			try {
				camera = Camera.open();
				state.camera = camera;
				camera.setPreviewDisplay(holder);
			} catch (Exception e) {
				if (camera != null) camera.release();
				camera = null;
				state.camera = null;
			}
		}

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			if (camera == null) return;
			camera.startPreview();
			camera.autoFocus(new AutoFocusListener(this));
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			if (camera == null) return;
			camera.stopPreview();
			camera.release();
			camera = null;
			state.camera = null;
		}

		/** Focus failed: the preview starts again and focuses once more. */
		public void restartPreview(Camera c) {
			c.stopPreview();
			c.startPreview();
			c.autoFocus(new AutoFocusListener2(this));
		}

		/** Focus failed again: one more try. */
		public void retryFocus(Camera c) {
			c.cancelAutoFocus();
			c.autoFocus(new AutoFocusListener(this));
		}
	}

	public final CameraState state = new CameraState();
	public Preview preview;
	public FlashController controller;
	public Handler handler;
	public CustomProgressDialog progressDialog;
	public Dialog dialog;
	public Camera.PictureCallback pictureCallback;
	public Camera.ShutterCallback shutterCallback;
	public Camera.PictureCallback rawCallback;

	public static Preview getPreviewView(CameraPreview cp) { return cp.preview; }
	public static Preview getCameraHolder(CameraPreview cp) { return cp.preview; }
	public static CameraState getState(CameraPreview cp) { return cp.state; }
	public static Handler getHandler(CameraPreview cp) { return cp.handler; }
	public static FlashController getController(CameraPreview cp) { return cp.controller; }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new CameraMessageHandler(this);
		controller = new FlashController(this);
		pictureCallback = new CameraPictureCallback(this);
		shutterCallback = new ShutterSoundCallback(this);
		rawCallback = new EmptyPictureCallback(this);
		preview = new Preview(this);
		FrameLayout root = new FrameLayout(this);
		root.addView(preview, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		LinearLayout buttons = new LinearLayout(this);
		Button cancel = new Button(this);
		Button flash = new Button(this);
		Button capture = new Button(this);
		cancel.setText(android.R.string.cancel);
		capture.setText(android.R.string.ok);
		cancel.setOnClickListener(new CancelClickListener3(this, cancel));
		flash.setOnClickListener(new CameraPreviewClickListener(this));
		capture.setOnClickListener(new CaptureClickListener(this));
		buttons.addView(cancel);
		buttons.addView(flash);
		buttons.addView(capture);
		root.addView(buttons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM));
		setContentView(root);
	}

	/** The photo goes back to the security card screen through the app's cached bitmap. */
	@Override
	public void finish() {
		if (state.photoBitmap != null && getApplication() instanceof MispAppInfo) {
			((MispAppInfo) getApplication()).cachedBitmap = state.photoBitmap;
		}
		super.finish();
	}

}
