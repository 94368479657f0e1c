package app.ObviVik;

import android.view.View;

public class ClearInputListener implements View.OnClickListener {

        public final MispAndroid320 activity;

        public ClearInputListener(MispAndroid320 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.inputText = "";
            activity.refreshInputView();

        }
    }
