package app.ObviVik;

import android.view.View;

public class HelpLinkListener implements View.OnClickListener {

        public final ObviVik activity;

        public HelpLinkListener(ObviVik activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.webView.loadUrl(SystemCheckHelper.decodeXor(""));
        }
    }
