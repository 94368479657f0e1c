/*
 * Clears the activity's error and then calls reload with true, in that order, on every click of
 * the bound view.
 */
package app.ObviVik;

import android.view.View;

public class RetryClickListener3 implements View.OnClickListener {
  public final MispAndroid320 activity;
  
  public RetryClickListener3(MispAndroid320 paramObviVik) {
    this.activity = paramObviVik;
  }
  
  @Override
  public void onClick(View paramView) {
    this.activity.clearError();
    this.activity.reload(true);
  }
}
