/*
 * Back-click handler keyed on the activity's current screen: screen 3 clears the input, sets
 * screen mode 2 and shows the main view; screen 12 defers to handleBack; other screens are
 * ignored.
 */
package app.ObviVik;

import android.view.View;

public class BackClickListener2 implements View.OnClickListener {
  public final MispAndroid320 activity;
  
  public BackClickListener2(MispAndroid320 paramObviVik) {
    this.activity = paramObviVik;
  }
  
  @Override
  public void onClick(View paramView) {
    if (MispAndroid320.getCurrentScreen(this.activity) == 3) {
      this.activity.inputValue = "";
      this.activity.screenMode = 2;
      this.activity.setContentView(this.activity.mainView);
    } else if (MispAndroid320.getCurrentScreen(this.activity) == 12) {
      this.activity.handleBack();
    } 
  }
}
