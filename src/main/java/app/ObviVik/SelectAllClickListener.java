/*
 * Click handler that checks each of eight CheckBoxes fixed at construction and turns a separate
 * title CheckBox's text white. Each listener instance serves exactly one group of boxes.
 */
package app.ObviVik;

import android.view.View;
import android.widget.CheckBox;

public class SelectAllClickListener implements View.OnClickListener {
    
	
	public final MispAndroid320 activity;
	public final CheckBox checkBox1;
	public final CheckBox checkBox2;
	public final CheckBox checkBox3;
	public final CheckBox checkBox4;
	public final CheckBox checkBox5;
	public final CheckBox checkBox6;
	public final CheckBox checkBox7;
	public final CheckBox checkBox8;
	/**
	 * Only this box's text color is changed. Its checked state is never touched.
	 */
	public final CheckBox titleCheckBox;

	public SelectAllClickListener(
		MispAndroid320 activity,
		CheckBox checkBox1,
		CheckBox checkBox2,
		CheckBox checkBox3,
		CheckBox checkBox4,
		CheckBox checkBox5,
		CheckBox checkBox6,
		CheckBox checkBox7,
		CheckBox checkBox8,
		CheckBox titleCheckBox) {
		
		this.activity = activity;
		this.checkBox1 = checkBox1;
		this.checkBox2 = checkBox2;
		this.checkBox3 = checkBox3;
		this.checkBox4 = checkBox4;
		this.checkBox5 = checkBox5;
		this.checkBox6 = checkBox6;
		this.checkBox7 = checkBox7;
		this.checkBox8 = checkBox8;
		this.titleCheckBox = titleCheckBox;
	}


	@Override
	public void onClick(View view) {
		
		// setChecked(true) on a box that is already checked changes nothing, and checked-change
		// listeners fire only on an actual change.
		this.checkBox1.setChecked(true);
		this.checkBox2.setChecked(true);
		this.checkBox3.setChecked(true);
		this.checkBox4.setChecked(true);
		this.checkBox5.setChecked(true);
		this.checkBox6.setChecked(true);
		this.checkBox7.setChecked(true);
		this.checkBox8.setChecked(true);
		// The color is read through the static MispAppInfo.resources field, which must be set
		// before any click.
		this.titleCheckBox.setTextColor(MispAppInfo.resources.getColor(R.color.white));
	}

};
