package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.communication.RaonHttpClient;

public class CertCopyConfirmListener implements View.OnClickListener {

    public final certCopy certActivity;

    public CertCopyConfirmListener(certCopy certCopy) {
        certActivity = certCopy;
    }

    @Override
    public void onClick(View v) {
        if (RaonHttpClient.descrambleText("").equals(certActivity.callerAction)) {
            certActivity.setResult(-1, certActivity.launchIntent);
        }
        certActivity.finish();
    }
}
