package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MispToast;

public class InfoClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public InfoClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = RecognitionManager.xorDecode("") + MispAndroid320.getInfoText(activity);
        activity.showMessageDialog(1002, MispToast.xorDecode(""), content, "");
    }
}
