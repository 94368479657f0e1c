/*
 * Handles the two buttons of an app-finish dialog: confirm closes the dialog and then finishes
 * every activity through the shared AppInfo, while cancel only closes it.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.AppInfo;
import kvp.jjy.MispAndroid320.newly.view.AppFinishDialog;

public class AppFinishClickListener implements View.OnClickListener {
  public final AppFinishDialog dialog;
  
  public AppFinishClickListener(AppFinishDialog paramAppFinishDialog) {
    this.dialog = paramAppFinishDialog;
  }
  
  @Override
  public void onClick(View paramView) {
    // Clicks from any other view id match neither branch and do nothing.
    if (paramView.getId() == R.id.btn_check) {
      this.dialog.dismiss();
      AppInfo.getInstance().finishAllActivities();
    } else if (paramView.getId() == R.id.btn_cancel) {
      this.dialog.dismiss();
    } 
  }
}
