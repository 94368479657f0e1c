package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener implements View.OnClickListener {

    public final MispAndroid320 owner;
    public final CheckBox checkBox;

    public CheckBoxToggleListener(MispAndroid320 activity,
                                  CheckBox checkBox) {
        this.owner = activity;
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
