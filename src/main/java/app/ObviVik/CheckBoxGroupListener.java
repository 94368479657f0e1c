package app.ObviVik;

import android.widget.CompoundButton;

public class CheckBoxGroupListener implements CompoundButton.OnCheckedChangeListener {

	public final IssueTermsFragment2 owner;

	public CheckBoxGroupListener(IssueTermsFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch(buttonView.getId()) {
			case R.id.cb_1:
			case R.id.cb_2:
			case R.id.cb_3:
				boolean allChecked = owner.cbOne.isChecked() && owner.cbTwo.isChecked() && owner.cbThree.isChecked();
				if (allChecked) {
					owner.cbAll.setChecked(true);
				} else {
					owner.cbAll.setChecked(false);
				}
				break;
		}
	}
}
