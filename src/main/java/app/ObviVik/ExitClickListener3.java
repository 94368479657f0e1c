package app.ObviVik;

import android.view.View;

public class ExitClickListener3 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ExitClickListener3(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        this.activity.handleCommand(this.activity.resolveUrl(this.activity.urlKey));
        this.activity.finish();
    }
}
