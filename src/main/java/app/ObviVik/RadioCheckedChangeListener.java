/*
 * Radio group listener with two cases. Checking the cert button calls onCertSelected, and checking
 * the phone button logs and then calls onPhoneSelected. Any other checked id does nothing.
 */
package app.ObviVik;

import android.widget.RadioGroup;

public class RadioCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MispAndroid320 owner;


    public RadioCheckedChangeListener(MispAndroid320 uim) {
        owner = uim;


    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.btn_cert) {
            // Any exception from onCertSelected is printed and swallowed, so the radio change
            // itself always completes.
            try {
                owner.onCertSelected();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        if (checkedId == R.id.btn_phone) {
            Logger3.logInfo(SpeechReportSender.decodeXorString(""), StringKeys2.xorDecode(""));
            owner.onPhoneSelected(SpeechReportSender.decodeXorString(""));
        }
    }
}
