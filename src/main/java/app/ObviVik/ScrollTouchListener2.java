package app.ObviVik;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class ScrollTouchListener2 implements View.OnTouchListener {

    public final MispAndroid320 activity;
    public final ScrollView scrollView;

    public ScrollTouchListener2(MispAndroid320 activity, ScrollView scrollView) {
        this.activity = activity;
        this.scrollView = scrollView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        scrollView.requestDisallowInterceptTouchEvent(true);
        return false;
    }
}
