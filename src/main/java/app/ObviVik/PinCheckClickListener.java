/*
 * Checks the activity's pinInput before submitting: a null PIN or one whose length is not 6 shows
 * a message dialog whose neutral button has no action, and otherwise submitPin is called.
 */
package app.ObviVik;

import android.view.View;

import app.ObviVik.encrypt.IspPwdCrypto;

public class PinCheckClickListener
    implements View.OnClickListener
{

  public PinCheckClickListener(MispAndroid320 activity)
  {
    this.activity = activity;
  }


  @Override
  public void onClick(View v) {
    // Clicks are briefly disabled first so a fast second tap is not handled during the check.
    CommonUtil2.disableClickTemporarily(v);
    if ((activity.pinInput == null) || (activity.pinInput.length() != 6)) {
      MessageDialog dialog = new MessageDialog(activity, IspPwdCrypto.decodeKey(""), ExtraKeys.decodeValue(""), false);
      dialog.addNeutralButton(IspPwdCrypto.decodeKey(""), null);
      dialog.show();
    }
    else{
      activity.submitPin();
    }
  }

  public final MispAndroid320 activity;
}
