package app.ObviVik;

import android.view.View;

import app.ObviVik.newly.view.MyWebViewDialog;

public class OpenWebViewClickListener implements View.OnClickListener {
    public OpenWebViewClickListener(ObviVik mispActivity) {
        this.owner = mispActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.openWebView(MyWebViewDialog.xorDecodeAlt(""));
    }

    public final ObviVik owner;
}
