package app.ObviVik;

import android.view.View;

public class CertListClickListener2 implements View.OnClickListener {
    public final ObviVik activity;

    public CertListClickListener2(ObviVik obviVik) {
        this.activity = obviVik;
    }

    @Override
    public void onClick(View view) {
        this.activity.openCertList();
    }
}
