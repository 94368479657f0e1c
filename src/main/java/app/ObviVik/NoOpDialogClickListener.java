/*
 * Dialog button listener bound to a MarketingConsentFragment. Pressing the button runs no code in
 * this listener.
 */
package app.ObviVik;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(MarketingConsentFragment fragment) {
        host = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }

    public final MarketingConsentFragment host;
}
