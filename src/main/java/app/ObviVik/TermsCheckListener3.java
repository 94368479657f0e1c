package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

public class TermsCheckListener3 implements CompoundButton.OnCheckedChangeListener
{
    public final IssueTermsFragment3 fragment;

    public TermsCheckListener3(IssueTermsFragment3 issueTermsFragment3)
    {
        this.fragment = issueTermsFragment3;
    }

    @Override
    public void onCheckedChanged(CompoundButton CompoundButton, boolean b)
    {
        // true only while every term shown for the current terms type is checked
        boolean isChecked = true;
        boolean equals = SecurityHelper.decode("").equals(IssueTermsFragment3.getTermsInfo(this.fragment).getTermsType());
        if (equals)
        {
            if (IssueTermsFragment3.getTermsInfo(this.fragment).isClipSupported())
            {
                if (!this.fragment.cbTerms1.isChecked() || !this.fragment.cbTerms2.isChecked() || !this.fragment.cbTerms3.isChecked() || !this.fragment.cbTerms4.isChecked() || !this.fragment.cbClipTerms1.isChecked() || !this.fragment.cbClipTerms2.isChecked() || !this.fragment.cbOptional.isChecked() || !this.fragment.cbClipTerms3.isChecked() || !this.fragment.cbClipOption1.isChecked() || !this.fragment.cbClipOption2.isChecked() || !this.fragment.cbClipOption3.isChecked()) {
                    isChecked = false;
                }
            }
            else if (!this.fragment.cbTerms1.isChecked() || !this.fragment.cbTerms2.isChecked() || !this.fragment.cbTerms3.isChecked() || !this.fragment.cbTerms4.isChecked() || !this.fragment.cbOptional.isChecked()) {
                isChecked = false;
            }
            if (this.fragment.cbTerms1.isChecked() && this.fragment.cbTerms2.isChecked() && this.fragment.cbTerms3.isChecked() && this.fragment.cbTerms4.isChecked()) {
                IssueTermsFragment3.setOkButtonStyle(this.fragment, this.fragment.okButton);
            }
            else {
                this.fragment.okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
            }
        }
        else
        {
            if (!this.fragment.cbTerms1.isChecked() || !this.fragment.cbTerms2.isChecked() || !this.fragment.cbTerms3.isChecked() || !this.fragment.cbOptional.isChecked()) {
                isChecked = false;
            }
            if (this.fragment.cbTerms1.isChecked() && this.fragment.cbTerms2.isChecked() && this.fragment.cbTerms3.isChecked()) {
                IssueTermsFragment3.setButtonStyle(this.fragment, this.fragment.okButton);
            }
            else {
                this.fragment.okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
            }
        }
        this.fragment.checkAllButton.setSelected(isChecked);
        IssueTermsFragment3.bindCheckAll(this.fragment, this.fragment.checkAllButton, (CheckBox)this.fragment.checkAllButton.findViewById(R.id.RoundButtonText));
        if (CompoundButton.getId() == R.id.cb_terms6)
        {
            IssueTermsFragment3.setMarketingVisible(this.fragment, false);
            this.fragment.cbMarketingOption1.setChecked(b);
            this.fragment.cbMarketingOption2.setChecked(b);
            this.fragment.cbMarketingOption3.setChecked(b);
            this.fragment.cbMarketingOption4.setChecked(b);
            this.fragment.cbMarketingOption5.setChecked(b);
        }
        if (CompoundButton.getId() == R.id.cb_clip)
        {
            IssueTermsFragment3.setClipDetailVisible(this.fragment, false);
            this.fragment.cbClipOption1.setChecked(b);
            this.fragment.cbClipOption2.setChecked(b);
            this.fragment.cbClipOption3.setChecked(b);
        }
    }
}
