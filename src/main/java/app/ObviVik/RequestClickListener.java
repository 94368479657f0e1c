package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.SHA1;
import kvp.jjy.MispAndroid320.newly.comm.Trance;

public class RequestClickListener implements View.OnClickListener {
    public final MispAndroid320 owner;

    public RequestClickListener(MispAndroid320 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String hashedInfo = SHA1.unscramble("") + MispAndroid320.getDeviceInfo(this.owner);
        String clearInfo = ResourceText2.decodeXor("");
        String extraInfo = MispAndroid320.useHashedValue ? SHA1.unscramble("") : clearInfo;
        Trance.getInstance().showErrorDialog(MispAndroid320.getActivityRef(this.owner));
        Trance.getInstance().startSession(this.owner, extraInfo, hashedInfo, 1433, 0, false);
    }
}
