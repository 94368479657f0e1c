/*
 * Rewrites a single TextView whenever any message arrives, ignoring the message's code and
 * payload.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

/**
 * 메시지를 받으면 텍스트를 설정하고 선택 상태로 지정하는 핸들러
 */
public class TimeTextHandler extends Handler {
    public final MispAndroid320 activity;
    public final TextView timeView;

    public TimeTextHandler(MispAndroid320 activity, TextView timeView) {
        this.activity = activity;
        this.timeView = timeView;
    }

    @Override
    public void handleMessage(Message message) {
        timeView.setText(TransKeyFullView.xorString(""));
        // Selecting the view is what lets a TextView set to marquee start scrolling its text.
        timeView.setSelected(true);
    }
}
