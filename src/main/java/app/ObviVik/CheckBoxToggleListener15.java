package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

/**
 * 체크박스 토글 클릭 리스너
 */
public class CheckBoxToggleListener15 implements View.OnClickListener {
    public final MispAndroid320 activity;
    public final CheckBox checkBox;

    /**
     * 생성자 - activity(MispAndroid320)와 해당 CheckBox를 받음
     */
    public CheckBoxToggleListener15(MispAndroid320 activity, CheckBox checkBox) {
        this.activity = activity;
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
