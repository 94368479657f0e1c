/*
 * Dialog button listener that loads a fixed decoded URL into the activity's web view, whichever
 * button was pressed.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class UrlLoadClickListener implements DialogInterface.OnClickListener {
    public final MispWebViewClient2 holder;
    public UrlLoadClickListener(MispWebViewClient2 holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.webView.loadUrl(AccountInfo.decode(""));
    }
}
