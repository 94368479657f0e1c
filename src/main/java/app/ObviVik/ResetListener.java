package app.ObviVik;

import android.view.View;

public class ResetListener implements View.OnClickListener {

        public final MispAndroid320 activity;

        public ResetListener(MispAndroid320 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.resetPending = false;
            activity.startTransKey(4, 2, RemoteRequestThread.decodeXor(""),
                    DetectionBuffers.decodeXorString(""), 1,
                    RemoteRequestThread.decodeXor(""), 16, "");
            activity.retryCount = 0;
            activity.passwordValue = "";
        }
    }
