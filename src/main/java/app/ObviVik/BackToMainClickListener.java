/*
 * Returns the host activity to its main view on click and sets its page and tab counters to the
 * fixed values 10 and 7.
 */
package app.ObviVik;

import android.view.View;

public class BackToMainClickListener implements View.OnClickListener {
   public final MispAndroid320 activity;

   public BackToMainClickListener(MispAndroid320 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      // The main view is restored before the counters change, so both counters always describe the
      // view just shown.
      this.activity.setContentView(this.activity.mainView);
      this.activity.currentPage = 10;
      this.activity.currentTab = 7;
   }
}
