package app.ObviVik;

import android.view.View;

public class TermsCheckClickListener implements View.OnClickListener {

    public final CardIssueCompleteFragment owner;

    public TermsCheckClickListener(CardIssueCompleteFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_check) {
            CardIssueCompleteFragment.getActivityRef(owner).showFragment(2);
            CardIssueCompleteFragment.accessMainActivity(owner).pendingMessage = null;
        }
    }
}
