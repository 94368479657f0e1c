package kvp.jjy.MispAndroid320.poc.issue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.poc.AppInfo;

/**
 * Alert click handler: an IssueActivity closes the issue flow, any other activity exits the app,
 * and a null activity does nothing.
 */
public class IspCardInfoFragment$3$1 implements View.OnClickListener {
  public final IspCardInfoFragment$3 outer;
  public final FragmentActivity activity;

  public IspCardInfoFragment$3$1(IspCardInfoFragment$3 outer, FragmentActivity activity) {
    this.outer = outer;
    this.activity = activity;
  }

@Override
    public void onClick(View v) {
    if (activity != null) {
      if (activity instanceof IssueActivity) ((IssueActivity) activity).cancelProcess();
      else AppInfo.instance.finishApp();
    }
  }
}
