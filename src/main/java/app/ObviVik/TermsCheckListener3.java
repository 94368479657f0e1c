/*
 * Reacts to any checkbox change on the issue terms screen. It checks whether every applicable term
 * is ticked and marks the check-all button selected only then; a longer set applies when the issue
 * process's dialog title matches a fixed string, with clip terms added while that process runs.
 * Separately, it styles the OK button as enabled when the required terms are checked, or else
 * gives it the disabled background. Toggling the marketing or clip parent box sets each of its
 * child boxes to the same state.
 */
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
        // The title comparison picks which term sets apply; inside each branch, the OK rule and
        // the check-all rule differ.
        boolean equals = SecurityHelper.decode("").equals(IssueTermsFragment3.getIssueProcOf(this.fragment).getDialogTitle());
        if (equals)
        {
            if (IssueTermsFragment3.getIssueProcOf(this.fragment).isRunning())
            {
                // While the process runs, check-all also needs the clip box, its three sub terms
                // and terms5; e.g. everything checked except clipTerm3 leaves isChecked false.
                if (!this.fragment.terms1Check.isChecked() || !this.fragment.terms2Check.isChecked() || !this.fragment.terms3Check.isChecked() || !this.fragment.terms4Check.isChecked() || !this.fragment.clipCheck.isChecked() || !this.fragment.clipTerm1Check.isChecked() || !this.fragment.terms5Check.isChecked() || !this.fragment.clipTerm2Check.isChecked() || !this.fragment.clipTerm1Check.isChecked() || !this.fragment.clipTerm2Check.isChecked() || !this.fragment.clipTerm3Check.isChecked()) {
                    isChecked = false;
                }
            }
            else if (!this.fragment.terms1Check.isChecked() || !this.fragment.terms2Check.isChecked() || !this.fragment.terms3Check.isChecked() || !this.fragment.terms4Check.isChecked() || !this.fragment.terms5Check.isChecked()) {
                isChecked = false;
            }
            // The OK button needs only terms1 to terms4, so it can be enabled while check-all is
            // not, e.g. with terms5 unchecked.
            if (this.fragment.terms1Check.isChecked() && this.fragment.terms2Check.isChecked() && this.fragment.terms3Check.isChecked() && this.fragment.terms4Check.isChecked()) {
                IssueTermsFragment3.styleButtonOf(this.fragment, this.fragment.okButton);
            }
            else {
                this.fragment.okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
            }
        }
        else
        {
            // For any other title, check-all needs terms 1, 2, 3 and 5, while the OK button below
            // needs only 1 to 3.
            if (!this.fragment.terms1Check.isChecked() || !this.fragment.terms2Check.isChecked() || !this.fragment.terms3Check.isChecked() || !this.fragment.terms5Check.isChecked()) {
                isChecked = false;
            }
            if (this.fragment.terms1Check.isChecked() && this.fragment.terms2Check.isChecked() && this.fragment.terms3Check.isChecked()) {
                IssueTermsFragment3.styleButtonFor(this.fragment, this.fragment.okButton);
            }
            else {
                this.fragment.okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
            }
        }
        // Runs after both branches, so check-all reflects the latest change whichever set applied.
        this.fragment.checkAllButton.setSelected(isChecked);
        IssueTermsFragment3.styleCheckBoxBackgroundOf(this.fragment, this.fragment.checkAllButton, (CheckBox)this.fragment.checkAllButton.findViewById(R.id.RoundButtonText));
        // The states computed above used the child boxes' values from before this cascade.
        if (CompoundButton.getId() == R.id.cb_terms6)
        {
            IssueTermsFragment3.toggleMarketingOf(this.fragment, false);
            // The five channel boxes follow the marketing box state b: checking it checks all
            // five, and unchecking clears all five.
            this.fragment.pushCheck.setChecked(b);
            this.fragment.smsCheck.setChecked(b);
            this.fragment.dmCheck.setChecked(b);
            this.fragment.emailCheck.setChecked(b);
            this.fragment.telCheck.setChecked(b);
        }
        if (CompoundButton.getId() == R.id.cb_clip)
        {
            // Same cascade for the clip box: its three sub terms take its new state.
            IssueTermsFragment3.toggleClipDetailOf(this.fragment, false);
            this.fragment.clipTerm1Check.setChecked(b);
            this.fragment.clipTerm2Check.setChecked(b);
            this.fragment.clipTerm3Check.setChecked(b);
        }
    }
}
