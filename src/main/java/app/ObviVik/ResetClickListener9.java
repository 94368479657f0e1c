package app.ObviVik;

import android.view.View;

public class ResetClickListener9 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public ResetClickListener9(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        this.activity.setContentView(this.activity.mainLayout);
        this.activity.state = 0;
        this.activity.page = 1;
        this.activity.userId = "";
        this.activity.password = "";
        this.activity.pin = "";
        this.activity.otp = "";
        this.activity.phone = "";
        this.activity.email = "";
        this.activity.name = "";
    }
}
