package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.Setup.MispSetup_Push;
import kvp.jjy.MispAndroid320.newly.AppInfo;

public class PushSetupClickListener
  implements View.OnClickListener
{
  public final MispSetup_Push setupPush;

  public PushSetupClickListener(MispSetup_Push paramMispSetup_Push)
  {
    this.setupPush = paramMispSetup_Push;
  }

  public void onClick(View paramView)
  {
    String str = AppInfo.getInstance().getPhoneNumber(MispSetup_Push.getActivityContext(this.setupPush), 1);
    if (Config.decode("").equals(MispSetup_Push.getPushPrefs(this.setupPush).getString(ItemTypes.xorTransform(""), "")))
    {
      MispSetup_Push.getPushPrefs(this.setupPush).putString(Config.decode(""), ItemTypes.xorTransform(""));
      MispSetup_Push.openTranceActivity(this.setupPush, str, Config.decode(""));
    }
    else if (ItemTypes.xorTransform("").equals(MispSetup_Push.getPushPrefs(this.setupPush).getString(Config.decode(""), "")))
    {
      MispSetup_Push.getPushPrefs(this.setupPush).putString(ItemTypes.xorTransform(""), Config.decode(""));
      MispSetup_Push.openTranceActivity(this.setupPush, str, ItemTypes.xorTransform(""));
    }
    MispSetup_Push.refreshAuthNoticeImage(this.setupPush);
  }
}
