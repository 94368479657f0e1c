/*
 * Camera autofocus callback that asks its preview owner to retry focusing after each failed
 * attempt.
 */
package app.ObviVik;

import android.hardware.Camera;

import kvp.jjy.MispAndroid320.SecurityCard.CameraPreview;

public class AutoFocusListener2 implements Camera.AutoFocusCallback {
	
	public final CameraPreview.Preview owner;
	
	public AutoFocusListener2(CameraPreview.Preview context) {
		owner = context;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		
		// A successful focus is left alone and starts nothing further.
		if (!success) {
			owner.retryFocus(camera);
		}

	}

}
