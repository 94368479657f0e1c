/*
 * Toggles push on each click: when the activity reports push enabled it calls disablePush, and
 * otherwise it calls the static enablePush with the activity.
 */
package app.ObviVik;

import android.view.View;

public class ToggleClickListener4
    implements View.OnClickListener
{
  public ToggleClickListener4(MispAndroid320 activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {

    {
      if (MispAndroid320.isPushEnabled(activity)) activity.disablePush();
      else MispAndroid320.enablePush(activity);
    }
  }
  public final MispAndroid320 activity ;
}
