/*
 * Any button of the dialog this is attached to finishes the host activity of the given
 * IspIssueProc, whatever button index is passed.
 */
package app.ObviVik;

import android.content.DialogInterface;

import kvp.jjy.MispAndroid320.newly.issue.IspIssueProc;

public class FinishDialogClickListener2 implements DialogInterface.OnClickListener {
  public final IspIssueProc issueProc;
  
  public FinishDialogClickListener2(IspIssueProc paramIspIssueProc) {
    this.issueProc = paramIspIssueProc;
  }
  
  @Override
  public void onClick(DialogInterface paramDialogInterface, int paramInt) {
    IspIssueProc.getHostActivity(this.issueProc).finish();
  }
}
