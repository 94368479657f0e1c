package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class TermsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final MobileCertFragment owner;

    public TermsCheckedListener(MobileCertFragment mobileCertFragment) {
        owner = mobileCertFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        boolean allChecked = false;
        if (MobileCertFragment.getTermsCheck1(owner).isChecked() && MobileCertFragment.getTermsCheck2(owner).isChecked()
                && MobileCertFragment.getTermsCheck3(owner).isChecked()) {
            allChecked = true;
        }
        if (allChecked) {
            MobileCertFragment.getScrollView(owner).smoothScrollTo(MobileCertFragment.getOkButton(owner).getLeft(), MobileCertFragment.getOkButton(owner).getTop());
        }
        MobileCertFragment.getCheckAllLayout(owner).setSelected(allChecked);
        MobileCertFragment.setupCheckAll(owner, MobileCertFragment.getCheckAllLayout(owner), (CheckBox) MobileCertFragment.getCheckAllLayout(owner).findViewById(R.id.RoundButtonText));
        MobileCertFragment.getRequestOtpButton(owner).setEnabled(allChecked);
        MobileCertFragment.getRequestOtpButton(owner).setSelected(allChecked);
        MobileCertFragment.setupButton(owner, MobileCertFragment.getRequestOtpButton(owner));
    }
}
