/*
 * Dismisses the popup dialog behind a web view bridge when the action string matches either of two
 * decoded values; any other action leaves the dialog open.
 */
package app.ObviVik;

import kvp.jjy.MispAndroid320.newly.view.AdPopupWebViewDialog;
import kvp.jjy.ObviVik.newly.view.MispTextStyles;

public class BridgeDismissRunnable implements Runnable {
    public final String action;
    public final AdPopupWebViewDialog.AndroidBridge bridge;
    public BridgeDismissRunnable(AdPopupWebViewDialog.AndroidBridge androidBridge, String action) {
        this.bridge = androidBridge;
        this.action = action;
    }

    @Override
    public void run() {
        // Both branches dismiss the same dialog, and action must be non-null, since equals is
        // called on it.
        if (action.equals(TransKeyInputHolder.decode(""))) {
            AdPopupWebViewDialog.getPopupDialog(bridge.dialog).dismiss();
        } else if (action.equals(MispTextStyles.decode(""))) {
            AdPopupWebViewDialog.getPopupDialog(bridge.dialog).dismiss();
        }
    }
}
