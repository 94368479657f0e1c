/*
 * Inverts the checked state of the given check box whenever a view this listener is attached to is
 * clicked.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener13 implements View.OnClickListener {
	public final MispAndroid320 activity;
	public final CheckBox checkBox;
	public CheckBoxToggleListener13(MispAndroid320 mainActivity, CheckBox chekBox) {
		this.activity = mainActivity;
		this.checkBox = chekBox;
	}

	@Override
	public void onClick(View v) {
		if(checkBox.isChecked()){
			checkBox.setChecked(false);
		}else{
			checkBox.setChecked(true);
		}
	}
}
