package app.ObviVik;

import android.view.View;

// This class implements the OnClickListener interface to handle the FINISH action
public class FinishOnClickListener2 implements View.OnClickListener {
    /**
     * The constructor does not check for null; a null activity fails only at the first click, with
     * a NullPointerException.
     */
    public final WebViewActivity activity;

    // Constructor to receive a reference to the current WebViewActivity
    public FinishOnClickListener2(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The clicked view is ignored, so every view using this listener closes the same activity.
     */
    @Override
    public void onClick(View view) {
        // Finish the current activity (WebViewActivity)
        activity.finish();
    }
}
