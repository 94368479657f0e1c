package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.ScrollView;
import android.widget.Toast;

import kvp.jjy.ObviVik.newly.view.MispWebViewDialog;

public class UmMessageHandler extends Handler {

    public final PhoneCertFragment2 owner;

    public UmMessageHandler(PhoneCertFragment2 phoneCertFragment2) {
        super();
        this.owner = phoneCertFragment2;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (CommonUtil2.isBlank(PhoneCertFragment2.getUserName(owner))) {
            Toast.makeText(owner.getActivity(), owner.getActivity().getString(R.string.issue_isp_sms_operator_error), Toast.LENGTH_SHORT).show();
            PhoneCertFragment2.getScrollView(owner).fullScroll(ScrollView.FOCUS_UP);
        } else {
            switch (msg.what) {
                case 1:
                    PhoneCertFragment2.setWebViewDialog(owner, new MispWebViewDialog(PhoneCertFragment2.getTimeLockActivity(owner), PhoneCertFragment2.getTimeLockActivity(owner).getThemeName(), PhoneCertFragment2.getTermsCheckBox1(owner).getText().toString(), PhoneCertFragment2.getDeviceId(owner), 1));
                    PhoneCertFragment2.getWebViewDialog(owner).show();
                    break;

                case 2:
                    PhoneCertFragment2.setWebViewDialog(owner, new MispWebViewDialog(PhoneCertFragment2.getTimeLockActivity(owner), PhoneCertFragment2.getTimeLockActivity(owner).getThemeName(), PhoneCertFragment2.getTermsCheckBox2(owner).getText().toString(), PhoneCertFragment2.getDeviceId(owner), 1));
                    PhoneCertFragment2.getWebViewDialog(owner).show();
                    break;

                case 3:
                    PhoneCertFragment2.setWebViewDialog(owner, new MispWebViewDialog(PhoneCertFragment2.getTimeLockActivity(owner), PhoneCertFragment2.getTimeLockActivity(owner).getThemeName(), PhoneCertFragment2.getTermsCheckBox3(owner).getText().toString(), PhoneCertFragment2.getDeviceId(owner), 1));
                    PhoneCertFragment2.getWebViewDialog(owner).show();
                    break;

                case 4:
                    PhoneCertFragment2.setWebViewDialog(owner, new MispWebViewDialog(PhoneCertFragment2.getTimeLockActivity(owner), PhoneCertFragment2.getTimeLockActivity(owner).getThemeName(), PhoneCertFragment2.getTermsCheckBox4(owner).getText().toString(), PhoneCertFragment2.getDeviceId(owner), 1));
                    PhoneCertFragment2.getWebViewDialog(owner).show();
                    break;
            }
        }
    }
}
