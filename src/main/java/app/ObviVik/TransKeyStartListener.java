package app.ObviVik;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;

import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;
import kvp.jjy.MispAndroid320.tapsign.comms.HttpURLCon;

public class TransKeyStartListener implements View.OnClickListener {
    public final MispAndroid320 mainActivity;
    public final RadioButton radioOne;
    public final RadioButton radioTwo;
    public final RadioButton radioThree;
    public final Coverflow gallery;
    public final Bitmap[] images;

    public TransKeyStartListener(MispAndroid320 mainActivity, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, Coverflow gallery, Bitmap[] images) {
        this.mainActivity = mainActivity;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.gallery = gallery;
        this.images = images;
    }

    @Override
    public void onClick(View v) {
        this.mainActivity.setStatusText(HttpURLCon.decodeXor(""));
        this.mainActivity.actionButton.setClickable(false);
        this.mainActivity.actionButton.setVisibility(View.INVISIBLE);
        this.mainActivity.pendingTag = android.support.v7.appcompat.R.iiiiiiIIiiI("");
        if (this.radioOne.isChecked()) {
            this.mainActivity.selectedMode = 0;
        } else if (this.radioTwo.isChecked()) {
            this.mainActivity.selectedMode = 1;
        } else if (this.radioThree.isChecked()) {
            this.mainActivity.selectedMode = 2;
        }
        this.mainActivity.selectedPosition = this.gallery.computeHorizontalScrollOffset();
        this.mainActivity.currentBitmap = this.images[this.mainActivity.selectedPosition];
        MispAndroid320.clearInput(this.mainActivity, "");
        TransKeyFullView keypad = new TransKeyFullView(this.mainActivity);
        this.mainActivity.keypadEnabled = true;
        keypad.startKeyInput(52, HttpURLCon.decodeXor(""), 7);
        this.mainActivity.transKeyValue = keypad.getRandomKey();
    }
}
