package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class ViewCheckBoxToggleListener implements View.OnClickListener {

    public final MispAndroid320 activity;
    public final CheckBox checkBox;

    public ViewCheckBoxToggleListener(MispAndroid320 mainActivity, CheckBox checkBox) {
        this.activity = mainActivity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (checkBox.isChecked()) {
            checkBox.setChecked(false);
        } else {
            checkBox.setChecked(true);
        }
    }
}
