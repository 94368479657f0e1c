/*
 * Stops the given ScrollView from taking over touches that start on the view this listener is
 * attached to.
 */
package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollTouchListener implements View.OnTouchListener {
    public final ScrollView scrollView;
    public final MispAndroid320 activity;

    public ScrollTouchListener(MispAndroid320 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The flag is set again on every event because ViewGroup clears it when a new gesture
        // starts. Returning false lets the touched view still handle the event.
        this.scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
