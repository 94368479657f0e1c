package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class AllCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
	public final PhoneCertFragment2 owner;

	public AllCheckedChangeListener(PhoneCertFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		boolean allAgreed = false;

		allAgreed = PhoneCertFragment2.getTermsCheckBox1(this.owner).isChecked()
				&& PhoneCertFragment2.getTermsCheckBox2(this.owner).isChecked()
				&& PhoneCertFragment2.getTermsCheckBox3(this.owner).isChecked()
				&& PhoneCertFragment2.getTermsCheckBox4(this.owner).isChecked();

		if (allAgreed) {
			PhoneCertFragment2.getScrollView(this.owner).smoothScrollTo(PhoneCertFragment2.getOkButton(this.owner).getLeft(), PhoneCertFragment2.getOkButton(this.owner).getTop());
		}
		PhoneCertFragment2.getCheckAllLayout(this.owner).setSelected(allAgreed);
		PhoneCertFragment2.bindCheckAll(this.owner, PhoneCertFragment2.getCheckAllLayout(this.owner), ((CheckBox) PhoneCertFragment2.getCheckAllLayout(this.owner).findViewById(R.id.RoundButtonText)));
		PhoneCertFragment2.getRequestOtpButton(this.owner).setEnabled(allAgreed);
		PhoneCertFragment2.getRequestOtpButton(this.owner).setSelected(allAgreed);
		PhoneCertFragment2.initButton(this.owner, PhoneCertFragment2.getRequestOtpButton(this.owner));
	}
}
