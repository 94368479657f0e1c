/*
 * Ticks all four agreement checkboxes when clicked, whatever their previous state.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class SelectAllClickListener2 implements View.OnClickListener {

	public final MispAndroid320 activity;
	public final CheckBox agreeChk1;
	public final CheckBox agreeChk2;
	public final CheckBox agreeChk3;
	public final CheckBox agreeChk4;

	public SelectAllClickListener2(MispAndroid320 activity, CheckBox agreeChk1, CheckBox agreeChk2, CheckBox agreeChk3,
								   CheckBox agreeChk4) {
		this.activity = activity;
		this.agreeChk1 = agreeChk1;
		this.agreeChk2 = agreeChk2;
		this.agreeChk3 = agreeChk3;
		this.agreeChk4 = agreeChk4;
	}

	@Override
	public void onClick(View v) {
			// Boxes are only ever set, never cleared, so repeated clicks leave all four ticked; a
			// box that was unticked fires its own change listener, if it has one.
			agreeChk1.setChecked(true);
			agreeChk2.setChecked(true);
			agreeChk3.setChecked(true);
			agreeChk4.setChecked(true);
	}

}
