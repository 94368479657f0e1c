package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class CheckBoxToggleListener10 implements View.OnClickListener {
	public final MispAndroid320 context;
	public final CheckBox box;

	public CheckBoxToggleListener10(MispAndroid320 context, CheckBox box) {
		this.context = context;
		this.box = box;
	}

	@Override
	public void onClick(View v) {
		if (this.box.isChecked()) {
			this.box.setChecked(false);
		} else {
			this.box.setChecked(true);
		}
	}
}
