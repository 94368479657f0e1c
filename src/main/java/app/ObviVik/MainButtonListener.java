package app.ObviVik;

import android.view.View;

public class MainButtonListener implements View.OnClickListener {

        public final MispAndroid320 activity;

        public MainButtonListener(MispAndroid320 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.handleMainButton();
        }
    }
