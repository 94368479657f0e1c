package app.ObviVik;

import android.os.Bundle;

import kr.co.calvilio.embtapsign.TapSignSvc;

import app.ObviVik.encrypt.ObjectStreamException;

public class TapSignResultCallback3 implements TapSignSvc.TapSignServiceCallback {

    public final PhoneCertFragment owner;

    public TapSignResultCallback3(PhoneCertFragment phoneCertFragment) {
        owner = phoneCertFragment;
    }

    @Override
    public void tapSignServiceCallback(Bundle bundle) {
        String errorCode = bundle.getString(TapSignText.decode(""));
        String errorMsg = bundle.getString(ObjectStreamException.unscramble(""));
        int requestCode = bundle.getInt(TapSignText.decode(""));
        switch (requestCode) {
            case 12:
                if (ObjectStreamException.unscramble("").equals(errorCode)) {
                    MessageDialog dialog4 = new MessageDialog(owner.mainActivity, TapSignText.decode(""),
                            ObjectStreamException.unscramble(""), false);
                    dialog4.addNeutralButton(TapSignText.decode(""), null);
                    dialog4.show();
                    break;
                } else {
                    MessageDialog dialog3 = new MessageDialog(owner.mainActivity, ObjectStreamException.unscramble(""),
                            TapSignText.decode("") + errorCode + ObjectStreamException.unscramble("") + errorMsg, false);
                    dialog3.addNeutralButton(TapSignText.decode(""), null);
                    dialog3.show();
                    break;
                }
            case 13:
                if (ObjectStreamException.unscramble("").equals(errorCode)) {
                    owner.imm.hideSoftInputFromWindow(owner.otpInput.getWindowToken(), 0);
                    owner.clearSmsState();
                    owner.mainActivity.getHelper().requestCertificate(owner.mainActivity.tapSignData);
                    owner.mainActivity.showProgress();
                    break;
                } else {
                    MessageDialog dialog2 = new MessageDialog(owner.mainActivity, TapSignText.decode(""),
                            ObjectStreamException.unscramble("") + errorCode + TapSignText.decode("") + errorMsg, false);
                    dialog2.addNeutralButton(ObjectStreamException.unscramble(""), null);
                    dialog2.show();
                    break;
                }
            case 14:
                if (TapSignText.decode("").equals(errorCode)) {
                    owner.imm.hideSoftInputFromWindow(owner.otpInput.getWindowToken(), 0);
                    owner.mainActivity.showFragment(10);
                    break;
                } else {
                    String resultMsg = bundle.getString(ObjectStreamException.unscramble(""));
                    if (TapSignText.decode("").equals(resultMsg)) {
                        MessageDialog dialog = new MessageDialog(owner.mainActivity,
                                ObjectStreamException.unscramble(""), TapSignText.decode("") + errorCode + ObjectStreamException.unscramble("") + errorMsg, false);
                        dialog.addPositiveNegativeButtons(TapSignText.decode(""),
                                ObjectStreamException.unscramble(""), new DialogButtonClickListener(this));
                        dialog.show();
                        break;
                    } else {
                        MessageDialog dialog2 = new MessageDialog(owner.mainActivity,
                                TapSignText.decode(""), ObjectStreamException.unscramble("") + errorCode + TapSignText.decode("") + errorMsg, false);
                        dialog2.addNeutralButton(ObjectStreamException.unscramble(""), null);
                        dialog2.show();
                        break;
                    }
                }
            default:
                break;
        }
        new DismissHandler2(this);
        owner.mainActivity.hideProgress();
    }
}
