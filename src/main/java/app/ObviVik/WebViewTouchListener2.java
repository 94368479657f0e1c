package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewTouchListener2 implements View.OnTouchListener {

    public final MispAndroid320 activity;

    public WebViewTouchListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Keep parent views from intercepting the web view's touch gestures
        ((WebView) v).requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
