/*
 * Allows a restart at step 0 only while the activity's retry count plus its fail counter total
 * stays below 5; otherwise it shows an alert.
 */
package app.ObviVik;

import android.view.View;

public class CountCheckClickListener implements View.OnClickListener {
  public final MispAndroid320 activity;
  
  public CountCheckClickListener(MispAndroid320 paramObviVik) {
    this.activity = paramObviVik;
  }
  
  @Override
  public void onClick(View paramView) {
    // For example 3 retries and 2 failures sum to 5, which already blocks.
    if (this.activity.retryCount + MispAndroid320.getFailCounter(this.activity).getCount() < 5) {
      this.activity.showStep(0, false);
    } else {
      this.activity.showAlert(DialogTitleKey.decode(""), 
          FontHelper.xorDecode(""), 
          DialogTitleKey.decode(""), "", 1);
    } 
  }
}
