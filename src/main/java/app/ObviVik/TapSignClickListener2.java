package app.ObviVik;

import android.content.Intent;
import android.view.View;

import app.ObviVik.encrypt.mUtil;
import kvp.jjy.ObviVik.tapsign.TapSignMainActivity;

/**
 * TapSign 클릭 리스너
 */
public class TapSignClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public TapSignClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogHelper.logError(android.support.v7.appcompat.R.iiiiiiIIiiI(""),
                new StringBuilder().insert(0, mUtil.xorDecode(""))
                        .append(MispAndroid320.getCardType(activity)).toString());
        LogHelper.logError(android.support.v7.appcompat.R.iiiiiiIIiiI(""),
                new StringBuilder().insert(0, mUtil.xorDecode(""))
                        .append(activity.cardType).toString());

        Intent intent = new Intent(activity, TapSignMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(android.support.v7.appcompat.R.iiiiiiIIiiI(""), mUtil.xorDecode(""));
        intent.putExtra(android.support.v7.appcompat.R.iiiiiiIIiiI(""), activity.cardCode);

        if (mUtil.xorDecode("").equals(activity.cardType)) {
            activity.startActivityForResult(intent, 404);
        } else if (android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(activity.cardType)) {
            activity.startActivityForResult(intent, 403);
        } else if (mUtil.xorDecode("").equals(MispAndroid320.getCardType(activity))) {
            activity.startActivityForResult(intent, 405);
        } else if (android.support.v7.appcompat.R.iiiiiiIIiiI("").equals(activity.cardType)) {
            activity.startActivityForResult(intent, 401);
        } else {
            activity.startActivityForResult(intent, 500);
        }

        activity.overridePendingTransition(R.anim.tapsign_fadein, R.anim.tapsign_fadeout);
    }
}
