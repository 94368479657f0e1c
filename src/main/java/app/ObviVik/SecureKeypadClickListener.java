/*
 * Click listener that swaps the activity's PIN input for a full-screen secure keypad. It resets
 * the secure key and input value, then hides and disables the PIN view. It records the coverflow's
 * horizontal scroll offset before building a TransKeyFullView. Finally it marks the keypad as
 * shown, opens it and keeps its keypad view on the activity.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;
import kvp.jjy.MispAndroid320.newly.transkey.TransKeyFullView;

public class SecureKeypadClickListener implements View.OnClickListener{
    public final MispAndroid320 activity;
    public final Coverflow coverflow;
    public SecureKeypadClickListener(MispAndroid320 activity, Coverflow coverflow) {
        this.activity = activity;
        this.coverflow = coverflow;
    }
    @Override
    public void onClick(View v) {
        activity.setSecureInputKey(CryptoHelper.decodeString(""));
        activity.pinInputView.setClickable(false);
        activity.pinInputView.setVisibility(View.INVISIBLE);
        // Captured before the keypad is built and shown.
        activity.coverflowScrollOffset = coverflow.computeHorizontalScrollOffset();
        MispAndroid320.setSecureInputValue(activity, "");
        TransKeyFullView transKeyFullView = new TransKeyFullView(activity);
        // The flag is set before showKeypad, so any activity code reached during showKeypad
        // already sees the keypad as shown.
        activity.secureKeypadShown = true;
        transKeyFullView.showKeypad(52, CResUtils.decode(""), 7);
        activity.secureKeypadView = transKeyFullView.getKeypadView();
    }
}
