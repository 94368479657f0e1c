package app.ObviVik;

import android.os.Bundle;

import kr.co.calvilio.embtapsign.TapSignSvc;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

public class TapSignResultCallback2 implements TapSignSvc.TapSignServiceCallback {
    public final TapSignMainActivity activity;

    public TapSignResultCallback2(TapSignMainActivity _ctx) {
        activity = _ctx;
    }

    @Override
    public void tapSignServiceCallback(Bundle _data) {
        String sResult = _data.getString(PrefsHelper.xorDecode(""));
        String sMessage = _data.getString(PackageHelper.unscramble(""));

        if (_data.getInt(PrefsHelper.xorDecode("")) == 0)
        {
            if (PackageHelper.unscramble("").equals(sResult)) {
                activity.resetHelper();
            } else {
                ConfirmDialogListener14 l = new ConfirmDialogListener14(this);
                MessageDialog dialog = new MessageDialog(activity, (PrefsHelper.xorDecode("")), (new StringBuilder()).append(PackageHelper.unscramble("")).append(sResult).append(PrefsHelper.xorDecode("")).append(sMessage).toString(), false);
                dialog.addPositiveNegativeButtons(PackageHelper.unscramble(""), PrefsHelper.xorDecode(""), l);
                dialog.show();
            }
        } else if (_data.getInt(PackageHelper.unscramble("")) == 101)
        {
            if (PrefsHelper.xorDecode("").equals(sResult)) {
                TapSignMainActivity.setCardList(activity, _data.getParcelableArrayList(PackageHelper.unscramble("")));
                if (PrefsHelper.xorDecode("").equals(activity.userInput))
                {
                    activity.unusedFlag = false;
                    if (activity.unusedFlag && activity.countUnlockedCards() == 0)
                    {
                        activity.openWebView(PackageHelper.unscramble(""), PrefsHelper.xorDecode(""));
                    }
                    activity.showFragment(11);
                }
                else
                {
                    activity.showFragment(2);
                }
            } else {
                ConfirmDialogListener l = new ConfirmDialogListener(this);
                MessageDialog dialog = new MessageDialog(activity, (PackageHelper.unscramble("")), (new StringBuilder()).append(PrefsHelper.xorDecode("")).append(sResult).append(PackageHelper.unscramble("")).append(sMessage).toString(), false);
                dialog.addPositiveNegativeButtons(PrefsHelper.xorDecode(""), PackageHelper.unscramble(""), l);
                dialog.show();
            }
        }
    }
}
