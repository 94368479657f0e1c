package app.ObviVik;

import android.view.View;

public class StartClickListener2 implements View.OnClickListener {

    public final ObviVik instance;

    public StartClickListener2(ObviVik activity) {
        super();
        this.instance = activity;
    }

    @Override
    public void onClick(View view) {
        this.instance.showScreen(1, false);
    }
}
