package app.ObviVik;

import android.view.View;

public class ResetOnClickListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetOnClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showStatus(4, 1, DeviceProfile.decodeString(""), RecognitionManager.xorDecode(""), 3, DeviceProfile.decodeString(""), 3, "");
        activity.loginStep = 2;
        activity.pendingInput = "";
    }
}
