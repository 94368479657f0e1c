package app.ObviVik;

import android.content.DialogInterface;

import app.ObviVik.encrypt.ObjectStreamException;

public class AgreeDialogListener implements DialogInterface.OnClickListener {

    public final SettingFragment fragment;

    public AgreeDialogListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            new PushBroadcastSender().sendCode5(fragment.getActivity());
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        new PrefStore(fragment.getActivity(), ObjectStreamException.unscramble(""))
                .putBoolean(IntentCrypto.decodeString(""), false);
    }
}
