/*
 * Click handler that asks the owning MispAndroid320 to open a web view, passing it the string
 * returned by MyWebViewDialog.xorDecodeAlt.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.ObviVik.newly.view.MyWebViewDialog;

public class OpenWebViewClickListener implements View.OnClickListener {
    public OpenWebViewClickListener(MispAndroid320 mispActivity) {
        this.owner = mispActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.openWebView(MyWebViewDialog.xorDecodeAlt(""));
    }

    public final MispAndroid320 owner;
}
