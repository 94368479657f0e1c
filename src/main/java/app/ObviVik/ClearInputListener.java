package app.ObviVik;

import android.view.View;

public class ClearInputListener implements View.OnClickListener {

        public final ObviVik activity;

        public ClearInputListener(ObviVik activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View arg0) {
            activity.inputText = "";
            activity.refreshInputView();

        }
    }
