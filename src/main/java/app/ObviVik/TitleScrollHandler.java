/*
 * Handler that, on any message, sets the title view to a decoded text and marks it selected; a
 * TextView set to marquee only scrolls its text while it is selected.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

public class TitleScrollHandler extends Handler {
    public final TextView titleView;
    public final MispAndroid320 activity;


    public TitleScrollHandler(MispAndroid320 obviVik, TextView textView) {
        activity = obviVik;
        titleView = textView;
    }

    @Override
    public void handleMessage(Message msg) {
        titleView.setText(ExtraKeys.decode(""));
        titleView.setSelected(true);
    }
}
