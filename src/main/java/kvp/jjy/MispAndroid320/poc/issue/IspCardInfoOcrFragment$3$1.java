package kvp.jjy.MispAndroid320.poc.issue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kvp.jjy.MispAndroid320.poc.AppInfo;

/**
 * Click handler that cancels the issue process when hosted in IssueActivity, and otherwise closes
 * every activity.
 */
public class IspCardInfoOcrFragment$3$1 implements View.OnClickListener
{
	public final FragmentActivity activity;
	public final IspCardInfoOcrFragment$3 owner;
  public IspCardInfoOcrFragment$3$1(IspCardInfoOcrFragment$3 owner, FragmentActivity ac)
  {
  	this.owner=owner;
  	this.activity=ac;
  }

  @Override
  public void onClick(View p1)
  {
  	// With no activity, the click does nothing.
  	if(activity!=null)
  	{
  		if(activity instanceof IssueActivity)
  		{
        ((IssueActivity)activity).cancelProcess();
      }
      else
        AppInfo.instance.finishAllActivities();
    }
  
  }
}
