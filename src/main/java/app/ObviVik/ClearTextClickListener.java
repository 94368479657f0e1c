/*
 * On click, empties the activity's stored input text and then calls applyInputText, so that call
 * runs after the field is already empty.
 */
package app.ObviVik;

import android.view.View;

public class ClearTextClickListener implements View.OnClickListener {

    public final MispAndroid320 activity;

    public ClearTextClickListener(MispAndroid320 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.inputText = "";
        this.activity.applyInputText();
    }
}
