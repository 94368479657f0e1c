package app.ObviVik;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

public class ClearCheckBoxesWatcher2 implements TextWatcher {

    public final MispAndroid320 activity;
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;

    public ClearCheckBoxesWatcher2(MispAndroid320 mainActivity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4) {
        this.activity = mainActivity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        checkBox1.setChecked(false);
        checkBox2.setChecked(false);
        checkBox3.setChecked(false);
        checkBox4.setChecked(false);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
