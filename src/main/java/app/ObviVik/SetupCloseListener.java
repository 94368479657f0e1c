package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

public class SetupCloseListener implements View.OnClickListener {

        public final MispSetup_Push activity;

        public SetupCloseListener(MispSetup_Push activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.finish();
        }
    }
