package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

public class SmsResultHandler
  extends Handler
{
  public final IspSmsAuthenticator IspSmsAuthenticatorThis;

  public SmsResultHandler(IspSmsAuthenticator paramIspSmsAuthenticator)
  {
    this.IspSmsAuthenticatorThis = paramIspSmsAuthenticator;
  }

  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    String str1 = paramMessage.obj.toString();
    if (this.IspSmsAuthenticatorThis.httpClient.isEmptyResult(str1))
    {
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, PushMessageStore.xorDecode("") + str1);
      return;
    }
    // result of the SMS send request
    if (paramMessage.what == 1102)
    {
      IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, false);
      String str3;
      if (str1.startsWith(ScanLauncher.xorDecode("")))
        str3 = str1.substring(PushMessageStore.xorDecode("").length());
      else
        str3 = this.IspSmsAuthenticatorThis.httpClient.decodeResponse((String)AppUtils.parseKeyValues(str1, ScanLauncher.xorDecode(""), PushMessageStore.xorDecode("")).get(ScanLauncher.xorDecode("")));
      HashMap localHashMap = CommonUtil2.splitToMap(str3.trim(), PushMessageStore.xorDecode(""), ScanLauncher.xorDecode(""));
      String str5 = (String)localHashMap.get(PushMessageStore.xorDecode(""));
      String str6 = (String)localHashMap.get(ScanLauncher.xorDecode(""));
      IspSmsAuthenticator.setSessionKey(this.IspSmsAuthenticatorThis, (String)localHashMap.get(PushMessageStore.xorDecode("")));
      String str7 = (String)localHashMap.get(ScanLauncher.xorDecode(""));
      CommonUtil2.printDebug(PushMessageStore.xorDecode(""), str5);
      CommonUtil2.printDebug(ScanLauncher.xorDecode(""), str6);
      CommonUtil2.printDebug(PushMessageStore.xorDecode(""), IspSmsAuthenticator.getSessionKey(this.IspSmsAuthenticatorThis));
      CommonUtil2.printDebug(ScanLauncher.xorDecode(""), str7);
      if (AppUtils.isBlank(str6))
        str6 = "";
      if (PushMessageStore.xorDecode("").equals(str5))
      {
        IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, true);
        IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, IspSmsAuthenticator.getActivity(this.IspSmsAuthenticatorThis).getString(R.string.issue_isp_sms_send_msg));
        IspSmsAuthenticator.getCallback(this.IspSmsAuthenticatorThis).onResult(str1, 1102, 1);
        return;
      }
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, ScanLauncher.xorDecode("") + str5 + PushMessageStore.xorDecode("") + IspSmsAuthenticator.getActivity(this.IspSmsAuthenticatorThis).getString(R.string.issue_isp_sms_send_error) + str6);
      return;
    }
    if (paramMessage.what == 1103)
    {
      String str2;
      if (str1.startsWith(ScanLauncher.xorDecode("")))
        str2 = str1.substring(PushMessageStore.xorDecode("").length());
      else
        str2 = this.IspSmsAuthenticatorThis.httpClient.decodeResponse((String)AppUtils.parseKeyValues(str1, ScanLauncher.xorDecode(""), PushMessageStore.xorDecode("")).get(ScanLauncher.xorDecode("")));
      HashMap localHashMap = AppUtils.parseKeyValues(str2, PushMessageStore.xorDecode(""), ScanLauncher.xorDecode(""));
      String str3 = (String)localHashMap.get(PushMessageStore.xorDecode(""));
      String str4 = (String)localHashMap.get(ScanLauncher.xorDecode(""));
      String str5 = (String)localHashMap.get(PushMessageStore.xorDecode(""));
      String str6 = (String)localHashMap.get(ScanLauncher.xorDecode(""));
      if (!IspSmsAuthenticator.isSmsRequested(this.IspSmsAuthenticatorThis))
      {
        Toast.makeText(IspSmsAuthenticator.getAppContext(this.IspSmsAuthenticatorThis), PushMessageStore.xorDecode(""), 0).show();
        return;
      }
      if (str3.equals(ScanLauncher.xorDecode("")))
      {
        IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, false);
        IspSmsAuthenticator.triggerShowWebView(this.IspSmsAuthenticatorThis);
        return;
      }
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, PushMessageStore.xorDecode("") + str4);
    }
  }
}
