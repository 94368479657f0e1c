package app.ObviVik;

import android.view.View;

public class MainButtonListener implements View.OnClickListener {

        public final ObviVik activity;

        public MainButtonListener(ObviVik activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.handleMainButton();
        }
    }
