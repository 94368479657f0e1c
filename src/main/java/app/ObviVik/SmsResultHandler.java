package app.ObviVik;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.HashMap;

public class SmsResultHandler
  extends Handler
{
  public final IspSmsAuthenticator IspSmsAuthenticatorThis;

  public SmsResultHandler(IspSmsAuthenticator authenticator)
  {
    this.IspSmsAuthenticatorThis = authenticator;
  }

  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    String response = msg.obj.toString();
    if (this.IspSmsAuthenticatorThis.httpClient.isEmptyResult(response))
    {
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, PushMessageStore.xorDecode("") + response);
      return;
    }
    // result of the SMS send request
    if (msg.what == 1102)
    {
      IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, false);
      String body;
      if (response.startsWith(ScanLauncher.xorDecode("")))
        body = response.substring(PushMessageStore.xorDecode("").length());
      else
        body = this.IspSmsAuthenticatorThis.httpClient.decodeResponse((String)AppUtils.parseKeyValues(response, ScanLauncher.xorDecode(""), PushMessageStore.xorDecode("")).get(ScanLauncher.xorDecode("")));
      HashMap fields = CommonUtil2.splitToMap(body.trim(), PushMessageStore.xorDecode(""), ScanLauncher.xorDecode(""));
      String resultCode = (String)fields.get(PushMessageStore.xorDecode(""));
      String resultMessage = (String)fields.get(ScanLauncher.xorDecode(""));
      IspSmsAuthenticator.setSessionKey(this.IspSmsAuthenticatorThis, (String)fields.get(PushMessageStore.xorDecode("")));
      String str7 = (String)fields.get(ScanLauncher.xorDecode(""));
      CommonUtil2.printDebug(PushMessageStore.xorDecode(""), resultCode);
      CommonUtil2.printDebug(ScanLauncher.xorDecode(""), resultMessage);
      CommonUtil2.printDebug(PushMessageStore.xorDecode(""), IspSmsAuthenticator.getSessionKey(this.IspSmsAuthenticatorThis));
      CommonUtil2.printDebug(ScanLauncher.xorDecode(""), str7);
      if (AppUtils.isBlank(resultMessage))
        resultMessage = "";
      if (PushMessageStore.xorDecode("").equals(resultCode))
      {
        IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, true);
        IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, IspSmsAuthenticator.getActivity(this.IspSmsAuthenticatorThis).getString(R.string.issue_isp_sms_send_msg));
        IspSmsAuthenticator.getCallback(this.IspSmsAuthenticatorThis).onResult(response, 1102, 1);
        return;
      }
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, ScanLauncher.xorDecode("") + resultCode + PushMessageStore.xorDecode("") + IspSmsAuthenticator.getActivity(this.IspSmsAuthenticatorThis).getString(R.string.issue_isp_sms_send_error) + resultMessage);
      return;
    }
    if (msg.what == 1103)
    {
      String body;
      if (response.startsWith(ScanLauncher.xorDecode("")))
        body = response.substring(PushMessageStore.xorDecode("").length());
      else
        body = this.IspSmsAuthenticatorThis.httpClient.decodeResponse((String)AppUtils.parseKeyValues(response, ScanLauncher.xorDecode(""), PushMessageStore.xorDecode("")).get(ScanLauncher.xorDecode("")));
      HashMap fields = AppUtils.parseKeyValues(body, PushMessageStore.xorDecode(""), ScanLauncher.xorDecode(""));
      String resultCode = (String)fields.get(PushMessageStore.xorDecode(""));
      String resultMessage = (String)fields.get(ScanLauncher.xorDecode(""));
      String str5 = (String)fields.get(PushMessageStore.xorDecode(""));
      String str6 = (String)fields.get(ScanLauncher.xorDecode(""));
      if (!IspSmsAuthenticator.isSmsRequested(this.IspSmsAuthenticatorThis))
      {
        Toast.makeText(IspSmsAuthenticator.getAppContext(this.IspSmsAuthenticatorThis), PushMessageStore.xorDecode(""), Toast.LENGTH_SHORT).show();
        return;
      }
      if (resultCode.equals(ScanLauncher.xorDecode("")))
      {
        IspSmsAuthenticator.setSmsRequested(this.IspSmsAuthenticatorThis, false);
        IspSmsAuthenticator.triggerShowWebView(this.IspSmsAuthenticatorThis);
        return;
      }
      IspSmsAuthenticator.showMessage(this.IspSmsAuthenticatorThis, PushMessageStore.xorDecode("") + resultMessage);
    }
  }
}
