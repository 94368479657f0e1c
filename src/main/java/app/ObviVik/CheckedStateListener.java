package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class CheckedStateListener implements CompoundButton.OnCheckedChangeListener {
    public final IssueCertPhoneFragment owner;
    public CheckedStateListener(IssueCertPhoneFragment owner) {
        this.owner = owner;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean allChecked = IssueCertPhoneFragment.getCheckBox1(owner).isChecked() && IssueCertPhoneFragment.getCheckBox2(owner).isChecked()
                && IssueCertPhoneFragment.getCheckBox3(owner).isChecked() && IssueCertPhoneFragment.getCheckBox4(owner).isChecked();
        if (allChecked) {
            IssueCertPhoneFragment.getScrollView(owner).smoothScrollTo(IssueCertPhoneFragment.getScrollTarget(owner).getLeft(), IssueCertPhoneFragment.getScrollTarget(owner).getTop());
        }
        IssueCertPhoneFragment.getRoundButton(owner).setSelected(allChecked);
        IssueCertPhoneFragment.applyRoundButtonStyle(owner, IssueCertPhoneFragment.getRoundButton(owner), (CheckBox) IssueCertPhoneFragment.getRoundButton(owner).findViewById(R.id.RoundButtonText));
        IssueCertPhoneFragment.getConfirmButton(owner).setEnabled(allChecked);
        IssueCertPhoneFragment.getConfirmButton(owner).setSelected(allChecked);
        IssueCertPhoneFragment.applyButtonStyle(owner, IssueCertPhoneFragment.getConfirmButton(owner));
    }
}
