package app.ObviVik;

import android.view.View;

public class SendClickListener2
  implements View.OnClickListener
{
  public final MispAndroid320 activity;
  public final String prefix;
  public final String suffix;
  public final String title;
  public final String url;

  public SendClickListener2(MispAndroid320 paramObviVik, String paramString1, String paramString2, String paramString3, String paramString4)
  {
    this.activity = paramObviVik;
    this.prefix = paramString1;
    this.suffix = paramString2;
    this.title = paramString3;
    this.url = paramString4;
  }

  public void onClick(View paramView)
  {
    String str = this.activity.signRequest(AuthResult.xorDecode("") + this.prefix + SecurityHelper.decode("") + this.suffix);
    this.activity.startWebRequest(AuthResult.xorDecode("") + str, this.title, this.prefix, this.suffix, this.url);
  }
}
