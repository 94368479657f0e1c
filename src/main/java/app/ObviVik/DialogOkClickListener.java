package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class DialogOkClickListener implements DialogInterface.OnClickListener {
    public final MispAndroid320 activity;

    public DialogOkClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (this.activity.stage == 2) {
            this.activity.setContentView(this.activity.mainView);
            this.activity.screenMode = 6;
        } else if (this.activity.stage == 14) {
            this.activity.switchScreen(this.activity.targetScreen);
            this.activity.refreshLayout();
        } else if (this.activity.stage == 3) {
            this.activity.stage = 3;
            this.activity.cardStep = 3;
            this.activity.selectIndex = 0;
            this.activity.switchScreen(this.activity.targetScreen);
            this.activity.keyState = 0;
            this.activity.indexedView = IndexedView.decode("");
            this.activity.decodedKey = CResUtils.decodeXorString("");
            this.activity.setContentView(this.activity.mainView);
        } else {
            this.activity.showDialog(IndexedView.decode(""), new StringBuilder().insert(0, CResUtils.decodeXorString("")).append(this.activity.stage).toString(), IndexedView.decode(""), "", 10);
        }
    }
}
