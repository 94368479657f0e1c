/*
 * Checked-change listener for the terms checkboxes of MispAndroid320. A change on the all-terms
 * box ticks all eight held boxes and sets colorCheckBox's text to white. A change on any of seven
 * individual boxes flips that box's selected state, which is kept apart from its checked state.
 * Any other id is ignored.
 */
package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Holds the eight boxes it may tick plus colorCheckBox. Nothing here attaches the listener, so the
 * caller registers it on each box whose changes should be handled.
 */
public class TermsCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final CheckBox checkBox1;
    public final CheckBox checkBox2;
    public final CheckBox checkBox3;
    public final CheckBox checkBox4;
    /**
     * The box with the cb_location_terms id.
     */
    public final CheckBox checkBox8;
    public final CheckBox agreeCheckBox1;
    public final CheckBox agreeCheckBox2;
    public final CheckBox termsCheckBox;
    public final MispAndroid320 activity;
    /**
     * Only this box's text color is changed; its checked state is never touched here.
     */
    public final CheckBox colorCheckBox;

    public TermsCheckListener2(MispAndroid320 activity, CheckBox checkBox1, CheckBox checkBox2, CheckBox checkBox3, CheckBox checkBox4, CheckBox checkBox8, CheckBox agreeCheckBox1, CheckBox agreeCheckBox2, CheckBox termsCheckBox, CheckBox colorCheckBox) {
        this.activity = activity;
        this.checkBox1 = checkBox1;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.checkBox4 = checkBox4;
        this.checkBox8 = checkBox8;
        this.agreeCheckBox1 = agreeCheckBox1;
        this.agreeCheckBox2 = agreeCheckBox2;
        this.termsCheckBox = termsCheckBox;
        this.colorCheckBox = colorCheckBox;
    }

    @Override
    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
        // Dispatches on the changed button's id. The new checked state in arg1 is never read, so
        // unticking a box takes the same path as ticking it.
        switch (arg0.getId()) {
            // Runs whether the all-terms box was ticked or unticked. If the other boxes also use
            // this listener, each setChecked(true) that changes a state re-enters this method and
            // flips that box's selected flag.
            case R.id.checkBox_term1:
                // checks every term box at once
                this.checkBox1.setChecked(true);
                this.checkBox2.setChecked(true);
                this.checkBox3.setChecked(true);
                this.checkBox4.setChecked(true);
                this.checkBox8.setChecked(true);
                this.agreeCheckBox1.setChecked(true);
                this.agreeCheckBox2.setChecked(true);
                this.termsCheckBox.setChecked(true);
                // The color is looked up through the activity's appInfo.resources.
                this.colorCheckBox.setTextColor(this.activity.appInfo.resources.getColor(R.color.white));
                return;
            // Each individual case toggles isSelected instead of copying arg1, so the flag counts
            // changes. A tick followed by an untick leaves it where it started.
            case R.id.CheckBox01:
                if (this.checkBox1.isSelected()) {
                    this.checkBox1.setSelected(false);
                    return;
                } else {
                    this.checkBox1.setSelected(true);
                    return;
                }
            case R.id.CheckBox02:
                if (this.checkBox2.isSelected()) {
                    this.checkBox2.setSelected(false);
                    return;
                } else {
                    this.checkBox2.setSelected(true);
                    return;
                }
            case R.id.CheckBox03:
                if (this.checkBox3.isSelected()) {
                    this.checkBox3.setSelected(false);
                    return;
                } else {
                    this.checkBox3.setSelected(true);
                    return;
                }
            case R.id.CheckBox04:
                if (this.checkBox4.isSelected()) {
                    this.checkBox4.setSelected(false);
                    return;
                } else {
                    this.checkBox4.setSelected(true);
                    return;
                }
            case R.id.cb_location_terms:
                if (this.checkBox8.isSelected()) {
                    this.checkBox8.setSelected(false);
                    return;
                } else {
                    this.checkBox8.setSelected(true);
                    return;
                }
            // The two tv_info_agree_view ids map to agreeCheckBox1 and agreeCheckBox2.
            case R.id.tv_info_agree_view1:
                if (this.agreeCheckBox1.isSelected()) {
                    this.agreeCheckBox1.setSelected(false);
                    return;
                } else {
                    this.agreeCheckBox1.setSelected(true);
                    return;
                }
            case R.id.tv_info_agree_view2:
                if (this.agreeCheckBox2.isSelected()) {
                    this.agreeCheckBox2.setSelected(false);
                    return;
                } else {
                    this.agreeCheckBox2.setSelected(true);
                    return;
                }
            default:
                return;
        }
    }
}
