package kvp.jjy.MispAndroid320.poc.issue;

import kvp.jjy.MispAndroid320.poc.callback.UICallback;
import kvp.jjy.MispAndroid320.poc.intro.IntroProc;

public class IspCardInfoFragment$5 implements UICallback {
  public final IspCardInfoFragment outer;

  public IspCardInfoFragment$5(IspCardInfoFragment outer) {
    this.outer = outer;
  }

  @Override
  public void onResult(boolean success, String resMessage) {
    // On success the intro process is unbound from the activity before card kind "4" is set. On
    // failure nothing changes.
    if (success) {
      IntroProc.instance.setActivity(null);
      outer.finishWithCardType();
    }
  }
}
