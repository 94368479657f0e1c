package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

/**
 * 비밀번호 설정(암호화 포함) 요청
 */
public class PasswordSubmitListener implements View.OnClickListener {
    public final MispAndroid320 activity;

    public PasswordSubmitListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cardList.get(activity.selectedIndex).getCardId() != null
                && !"".equals(activity.cardList.get(activity.selectedIndex).getCardId())) {
            if (activity.useNumeric) {
                activity.passwordMode = 0;
            } else if (activity.useAlpha) {
                activity.passwordMode = 1;
            } else if (activity.useSymbol) {
                activity.passwordMode = 2;
            }

            if (activity.passwordText.length()/32 < 6) {
                activity.showDialog(HLCardInfo.unscramble(""), activity.getString(R.string.error_isppassword_length), com.google.android.gms.R.iiiiiiIIiiI(""), "", 1);
            } else if (activity.useNumeric || activity.useAlpha || activity.useSymbol) {
                String passwordHeader = "";

                if (activity.useNumeric) {
                    passwordHeader = com.google.android.gms.R.iiiiiiIIiiI("");
                } else if (activity.useAlpha) {
                    passwordHeader = HLCardInfo.unscramble("");
                } else if (activity.useSymbol) {
                    passwordHeader = com.google.android.gms.R.iiiiiiIIiiI("");
                }

                activity.pendingRequestCode = 4703;
                String encryptedPassword = activity.encryptPassword(passwordHeader);
                activity.sendPasswordRequest(HLCardInfo.unscramble(""), encryptedPassword);
            } else {
                activity.showDialog(HLCardInfo.unscramble(""), com.google.android.gms.R.iiiiiiIIiiI(""), HLCardInfo.unscramble(""), "", 1);
            }
        }
    }
}
