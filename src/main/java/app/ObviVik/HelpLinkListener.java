package app.ObviVik;

import android.view.View;

public class HelpLinkListener implements View.OnClickListener {

        public final MispAndroid320 activity;

        public HelpLinkListener(MispAndroid320 activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.webView.loadUrl(SystemCheckHelper.decodeXor(""));
        }
    }
