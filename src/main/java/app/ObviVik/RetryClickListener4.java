package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.customview.horizontallistview.HLCardInfo;

public class RetryClickListener4 implements View.OnClickListener {

    public final MispAndroid320 activity;

    public RetryClickListener4(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.actionType = 40;
        activity.actionParam = "";
        activity.showPopup(4, 1, HLCardInfo.unscramble(""), StringKeys2.xorDecode(""), 6,
                HLCardInfo.unscramble(""), 6, "");
    }
}
