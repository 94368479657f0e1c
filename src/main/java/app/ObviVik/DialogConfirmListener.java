package app.ObviVik;

import android.content.DialogInterface;

/**
 * 다이얼로그 확인 리스너
 */
public class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final SettingFragment fragment;

    public DialogConfirmListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            new PushBroadcastSender().sendCode6(fragment.getActivity());
        } catch (Exception e) {
            CommonUtil2.logException(e);
        }
        PrefStore pref = new PrefStore(fragment.getActivity(), ScanLauncher.xorDecode(""));
        pref.putBoolean(CardCertificate.xorDecode(""), true);
    }
}
