package app.ObviVik;

import android.widget.Toast;

import java.util.HashMap;

import kvp.jjy.MispAndroid320.newly.comm.Trance;
import kvp.jjy.MispAndroid320.newly.hce.HceSettingActivity;
import kvp.jjy.MispAndroid320.newly.issue.IspIssueActivity;
import app.ObviVik.newly.main.MainMenuActivity;
import kvp.jjy.ObviVik.newly.view.MyAlertDialog;

public class SignResultCallback implements Trance.TranceCallback {
    public final HceSignFragment fragment;

    public SignResultCallback(HceSignFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String response, int resultCode, int checkValue) {
        CommonUtil2.logDebug(TextDecoder.decode(""),
                (Object) (com.google.android.gms.play_services.R.iiiiiiIIiiI("") + response));
        CommonUtil2.logDebug(TextDecoder.decode(""),
                (Object) (com.google.android.gms.play_services.R.iiiiiiIIiiI("") + resultCode));
        CommonUtil2.logDebug(TextDecoder.decode(""),
                (Object) (com.google.android.gms.play_services.R.iiiiiiIIiiI("") + checkValue));

        if (Trance.getInstance().isSpecialResult(response)) {
            Toast.makeText(fragment.getActivity(), response, Toast.LENGTH_LONG).show();
        } else if (checkValue == 1) {
            switch (resultCode) {
                case 1301:
                    HashMap<String, String> parsed = CommonUtil2.splitToMap(response.trim(),
                            TextDecoder.decode(""), com.google.android.gms.play_services.R.iiiiiiIIiiI(""));
                    String errorCode = parsed.get(TextDecoder.decode(""));
                    String errorMsg = parsed.get(
                            com.google.android.gms.play_services.R.iiiiiiIIiiI(""));

                    CommonUtil2.printDebug(TextDecoder.decode(""), errorCode);
                    CommonUtil2.printDebug(com.google.android.gms.play_services.R.iiiiiiIIiiI(""),
                            errorMsg);

                    if (TextDecoder.decode("").equals(errorCode)
                            || com.google.android.gms.play_services.R.iiiiiiIIiiI("")
                            .equals(errorCode)) {
                        if (HceSignFragment.getSignMode(fragment) == 2) {
                            ((IspIssueActivity) fragment.getActivity()).getIssueProc().restartWorker();
                        } else if (HceSignFragment.getSignMode(fragment) == 0) {
                            PrefsHelper signPrefs = HceSignFragment.getSignStorage(fragment);
                            int level = 1;
                            signPrefs.setLevel(level);

                            HceSignFragment.callShowDialog(fragment, "", fragment.getActivity().getString(
                                    R.string.hce_reg_sign_dialog_warn_change,
                                    HceSignFragment.getBrandName(fragment)));
                            ((HceSettingActivity) fragment.getActivity()).showFragment(41, null);
                        } else if (HceSignFragment.getSignMode(fragment) == 1) {
                            ((HceSettingActivity) fragment.getActivity()).showFragment(41, null);
                        } else if (HceSignFragment.getSignMode(fragment) == 3) {
                            HceSignFragment.callShowDialog(fragment, "", fragment.getActivity().getString(
                                    R.string.hce_reg_sign_dialog_warn_change,
                                    HceSignFragment.getBrandName(fragment)));
                            ((MainMenuActivity) fragment.getActivity()).switchToHome(false);
                        }
                    } else {
                        MyAlertDialog dialog = new MyAlertDialog(fragment.getActivity(),
                                fragment.getActivity().getString(R.string.alert_title_notice),
                                TextDecoder.decode("") + errorCode +
                                        com.google.android.gms.play_services.R.iiiiiiIIiiI("") + errorMsg, true);
                        dialog.addNeutralButton(fragment.getActivity()
                                .getString(R.string.alert_button_check), null);
                        dialog.show();
                    }
                    break;
            }
        }
    }
}
