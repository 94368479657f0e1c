/*
 * Fetches a response through a client built from the dialog's url and maxRetries, stores it in
 * dialog.statusText and logs it. Only while the dialog's stopped flag is false does it cancel the
 * timeout timer and finish the dialog with result -1, passing the response as an intent extra.
 */
package app.ObviVik;

/**
 * Fetches the response and, unless stopped, finishes the dialog with it as the result.
 *
 */
public class ResultRunnable implements Runnable {

    public final TranceDialog dialog;

    public ResultRunnable(TranceDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        EncryptedSocketClient e = new EncryptedSocketClient(dialog.url, dialog.maxRetries);
        dialog.statusText = e.fetchResponse();
        String tag = PushMessageStore.xorDecode("");
        StringBuilder message = new StringBuilder();
        Logger2.logInfo(tag, message.append(android.support.v7.mediarouter.R.iiiiiiIIiiI("")).append(dialog.statusText).toString());
        if (!dialog.stopped) {
            // Stop the timer
            dialog.timeoutTimer.cancel();
            dialog.intent.putExtra(PushMessageStore.xorDecode(""), dialog.statusText);
            dialog.setResult(-1, dialog.intent);
            dialog.finish();
        }
    }
}
