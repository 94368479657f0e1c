/*
 * Button handler that asks the activity to show screen 1 with false as the second argument, the
 * same call shape ReturnClickListener uses for screen 14.
 */
package app.ObviVik;

import android.view.View;

public class StartClickListener2 implements View.OnClickListener {

    public final MispAndroid320 instance;

    public StartClickListener2(MispAndroid320 activity) {
        super();
        this.instance = activity;
    }

    @Override
    public void onClick(View view) {
        this.instance.showScreen(1, false);
    }
}
