/*
 * Forwards a click on an ad dialog view to its host's controller, which handles the click, but
 * only when the dialog has a host.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.newly.view.AdMainWebViewDialog;

public class AdDialogClickListener implements android.view.View.OnClickListener {
    public final AdMainWebViewDialog dialog;

    public AdDialogClickListener(AdMainWebViewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View ignored) {
        // getHost is called again for the call itself, and a null host makes the click do nothing.
        if (AdMainWebViewDialog.getHost(dialog) != null)
            AdMainWebViewDialog.getHost(dialog).getController().handleClick();
    }
}
