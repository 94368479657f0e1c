/*
 * Recomputes on any checked change whether all four terms checkboxes of an IssueCertPhoneFragment
 * are ticked. It then syncs the check-all row, its checkbox styling and the OK button's enabled
 * and selected state to that result. When all four are ticked, it scrolls the fragment's scroll
 * view to the OK button.
 */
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
        // The isChecked argument is ignored and all four boxes are read back, so the result is the
        // same whichever box fired.
        boolean allChecked = IssueCertPhoneFragment.getTermsCheck1(owner).isChecked() && IssueCertPhoneFragment.getTermsCheck2(owner).isChecked()
                && IssueCertPhoneFragment.getTermsCheck3(owner).isChecked() && IssueCertPhoneFragment.getTermsCheck4(owner).isChecked();
        if (allChecked) {
            IssueCertPhoneFragment.getScrollView(owner).smoothScrollTo(IssueCertPhoneFragment.getOkButton(owner).getLeft(), IssueCertPhoneFragment.getOkButton(owner).getTop());
        }
        IssueCertPhoneFragment.getCheckAllLayout(owner).setSelected(allChecked);
        // Restyles the check-all row from its selected state, so this must run after setSelected
        // above.
        IssueCertPhoneFragment.callStyleCheckBoxBackground(owner, IssueCertPhoneFragment.getCheckAllLayout(owner), (CheckBox) IssueCertPhoneFragment.getCheckAllLayout(owner).findViewById(R.id.RoundButtonText));
        IssueCertPhoneFragment.getOkButton(owner).setEnabled(allChecked);
        IssueCertPhoneFragment.getOkButton(owner).setSelected(allChecked);
        // styleButton runs after setEnabled and setSelected, so the button's look reflects both
        // new states.
        owner.styleButton(IssueCertPhoneFragment.getOkButton(owner));
    }
}
