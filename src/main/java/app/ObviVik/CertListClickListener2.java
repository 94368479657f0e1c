package app.ObviVik;

import android.view.View;

public class CertListClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public CertListClickListener2(MispAndroid320 obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCertList();
    }
}
