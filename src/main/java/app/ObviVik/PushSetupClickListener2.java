package app.ObviVik;

import android.content.Intent;
import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;

/**
 * 푸시 설정 클릭 리스너
 * Intent로 MispSetup_Push를 연다.
 */
public class PushSetupClickListener2 implements View.OnClickListener {
    public final MispAndroid320 activity;

    public PushSetupClickListener2(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, MispSetup_Push.class);
        intent.putExtra(AppConstants2.xorDecode(""), 2);
        intent.putExtra(IntentTextHelper.xorDecode(""), activity.issueType);
        activity.startActivity(intent);
    }
}
