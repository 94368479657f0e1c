/*
 * Opens either the certificate screen or the phone screen of MispAndroid320, depending on the
 * checked radio id; any other id does nothing.
 */
package app.ObviVik;

import android.widget.RadioGroup;

public class CertTypeCheckListener implements RadioGroup.OnCheckedChangeListener {

    public final MispAndroid320 owner;

    public CertTypeCheckListener(MispAndroid320 activity) {
        this.owner = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.btn_cert) {
            owner.openCertScreen();
        }

        if (checkedId == R.id.btn_phone) {

            String screenParam = HttpFetchThread.xorDecode("");

            owner.openPhoneScreen(screenParam);
        }
    }
}
