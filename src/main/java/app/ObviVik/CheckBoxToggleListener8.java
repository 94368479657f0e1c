package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener8 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkBox;

    public CheckBoxToggleListener8(MispAndroid320 activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View view) {
        if (this.checkBox.isChecked()) {
            this.checkBox.setChecked(false);
        } else {
            this.checkBox.setChecked(true);
        }
    }
}
