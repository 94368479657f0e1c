/*
 * Click listener that hides the layout it was built with, using GONE so the layout no longer takes
 * up space and its neighbouring views move up into the gap.
 */
package app.ObviVik;

import android.view.View;
import android.widget.LinearLayout;

public class DismissClickListener4 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final LinearLayout layout;


    public DismissClickListener4(MispAndroid320 obviVik, LinearLayout linearLayout) {
        this.activity = obviVik;
        this.layout = linearLayout;
    }

    @Override
    public void onClick(View v) {
        this.layout.setVisibility(View.GONE);
    }
}
