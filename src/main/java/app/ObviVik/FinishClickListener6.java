package app.ObviVik;

import android.view.View;

public class FinishClickListener6 implements View.OnClickListener {

    public final SaveServiceCallback fragment;

    public FinishClickListener6(SaveServiceCallback fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
