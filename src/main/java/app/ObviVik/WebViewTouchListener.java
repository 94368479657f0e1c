/*
 * Stops parent views from intercepting touches that start on the web view, then returns false so
 * the web view still handles the event itself. The listener must be attached only to a WebView, or
 * the cast fails.
 */
package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

public class WebViewTouchListener implements View.OnTouchListener {
    public final MispAndroid320 activity;

    public WebViewTouchListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ((WebView) v).requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
