package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class WebViewMessageHandler extends Handler {
    public final IspSmsAuthenticator owner;

    public WebViewMessageHandler(IspSmsAuthenticator owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        String key = msg.getData().getString(MyWebViewDialog.xorDecodeAlt(""));
        String reply = msg.getData().getString(AuthResult.xorDecode(""));
        String cipher = msg.getData().getString(MyWebViewDialog.xorDecodeAlt(""));
        IspSmsAuthenticator.startRequest(this.owner, 1102, AuthResult.xorDecode(""), IspSmsAuthenticator.buildRequest(this.owner, key, reply, cipher));
    }
}
