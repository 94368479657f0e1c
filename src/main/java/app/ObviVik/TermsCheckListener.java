/*
 * Keeps the terms screen's buttons in step with its checkboxes whenever one of them changes. When
 * the SIM is verified, the check-all button is selected only if all seven terms boxes, the clip
 * box and the three clip terms are checked. Without SIM verification, only terms 1–4 and 7 are
 * required. The OK button is styled as enabled whenever terms 1–4 are checked, in either case.
 * Toggling term 6 or the clip box copies its new state to that group's child boxes.
 */
package app.ObviVik;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * The listener for CheckBoxes in the Terms Issuing screen.
 *
 */
public class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final IssueTermsFragment owner;

    /**
     * Creates a new Listener.
     *
     * @param owner The terms fragment.
     */
    public TermsCheckListener(IssueTermsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        boolean isChecked = true;
        // The presenter's SIM check decides which set of boxes counts toward the check-all state.
        if (IssueTermsFragment.getPresenter(owner).isSimVerified()) {
            if (
                    !owner.termsCheck1.isChecked()
                            || !owner.termsCheck2.isChecked()
                            || !owner.termsCheck3.isChecked()
                            || !owner.termsCheck4.isChecked()
                            || !owner.termsCheck5.isChecked()
                            || !owner.termsCheck6.isChecked()
                            || !owner.termsCheck7.isChecked()
                            || !owner.clipCheck.isChecked()
                            || !owner.clipTermCheck1.isChecked()
                            || !owner.clipTermCheck2.isChecked()
                            || !owner.clipTermCheck3.isChecked()
                    ) {
                isChecked = false;
            }
        } else {
            if (
                    !owner.termsCheck1.isChecked()
                            || !owner.termsCheck2.isChecked()
                            || !owner.termsCheck3.isChecked()
                            || !owner.termsCheck4.isChecked()
                            || !owner.termsCheck7.isChecked()
                    ) {
                isChecked = false;
            }
        }

        //OK 버튼 활성화 비활성화
        if (owner.termsCheck1.isChecked() && owner.termsCheck2.isChecked() && owner.termsCheck3.isChecked() && owner.termsCheck4.isChecked()) {
            // Terms 1–4 are required for OK even when the check-all button stays off. For example,
            // with terms 1–4 checked and term 7 unchecked, OK is enabled but check-all is not
            // selected.
            owner.styleButton(owner.okButton);
        } else {
            owner.okButton.setBackgroundResource(R.drawable.hce_btn_disable_selector);
        }

        //전체동의 버튼 활성화 비활성화
        owner.checkAllButton.setSelected(isChecked);
        // Restyles the round check-all button after its selected state is set, so its background
        // matches.
        owner.styleCheckBoxBackground(owner.checkAllButton, (CheckBox) owner.checkAllButton.findViewById(R.id.RoundButtonText));

        if (buttonView.getId() == R.id.cb_terms6) {
            // Term 6 acts as the master box for the five marketing channels;
            // toggleMarketingSection is called with false before the channels are set to the same
            // state.
            IssueTermsFragment.toggleMarketingSection(owner, false);
            owner.smsCheck.setChecked(checked);
            owner.pushCheck.setChecked(checked);
            owner.telCheck.setChecked(checked);
            owner.emailCheck.setChecked(checked);
            owner.dmCheck.setChecked(checked);
        }

        if (buttonView.getId() == R.id.cb_clip) {
            // The clip box sets all three clip terms to its own state, after toggleClipSection is
            // called with false.
            IssueTermsFragment.toggleClipSection(owner, false);
            owner.clipTermCheck1.setChecked(checked);
            owner.clipTermCheck2.setChecked(checked);
            owner.clipTermCheck3.setChecked(checked);
        }
    }
}
