package app.ObviVik;

import android.content.DialogInterface;
import android.content.Intent;

import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

// TapSign 다이얼로그의 확인/취소 처리
public class TapSignDialogListener implements DialogInterface.OnClickListener {

    public final TapSignCallback2 owner;

    public TapSignDialogListener(TapSignCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == -1) {
            Intent intent = new Intent(owner.activity, TapSignMainActivity.class);
            intent.putExtra(XorStrings.xorString(""), StringDecoder.decode(""));
            intent.putExtra(XorStrings.xorString(""), owner.activity.tapSignRequestData);
            intent.putExtra(StringDecoder.decode(""), owner.activity.tapSignSessionData);
            owner.activity.startActivityForResult(intent, 400);
            owner.activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
        } else if (which == -2) {
            owner.activity.tapSignResultCode = "";
            owner.activity.tapSignResultData = "";
            owner.activity.tapSignResultMessage = "";
            if (!XorStrings.xorString("").equals(MispAndroid320.getTapSignStatus(owner.activity))) {
                if (StringDecoder.decode("").equals(MispAndroid320.getIssuerCode(owner.activity)) || XorStrings.xorString("").equals(MispAndroid320.getAuthMethod(owner.activity)) || StringDecoder.decode("").equals(MispAndroid320.getCertType(owner.activity)) || !XorStrings.xorString("").equals(MispAndroid320.getServiceCode(owner.activity))) {
                    MispAndroid320.finishWithCancel(owner.activity);
                    return;
                }
            }
            if (owner.activity.currentStep == 14) {
                owner.activity.returnToPreviousStep();
                return;
            }
            owner.activity.retryCount = 0;
            owner.activity.errorCount = 0;
            owner.activity.restartPayment(owner.activity.paymentData);
        }
    }
}
