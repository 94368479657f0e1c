/*
 * Reloads the activity's list using its current list key, then calls the activity's static
 * readSetting with an empty string.
 */
package app.ObviVik;

import android.view.View;

public class RefreshClickListener implements View.OnClickListener {
   public final MispAndroid320 activity;

   public RefreshClickListener(MispAndroid320 activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.refreshList(this.activity.listKey);
      MispAndroid320.readSetting(this.activity, "");
   }
}
