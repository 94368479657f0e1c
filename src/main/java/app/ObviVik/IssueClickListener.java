package app.ObviVik;

import android.view.View;

public class IssueClickListener implements View.OnClickListener {

	public final IspManagementFragment fragment;

	public IssueClickListener(IspManagementFragment arg0) {
		fragment = arg0;
	}

	@Override
	public void onClick(View v) {
		CommonUtil2.disableClickTemporarily(v);
		IspManagementFragment.startIssueFrom(fragment, 0);
	}

}
