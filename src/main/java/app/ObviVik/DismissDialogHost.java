/*
 * Handles the outcome of an IspAuthManager step. The progress dialog is dismissed for every
 * message. After that, what 0 continues to post-setup, and 2 and 1 show a notice dialog whose
 * button goes to a DismissClickListener5 built on this handler.
 */
package app.ObviVik;

import android.os.Handler;
import android.os.Message;

import kvp.jjy.ObviVik.newly.view.MispProgress;

public class DismissDialogHost extends Handler {

    public final IspAuthManager owner;

    public DismissDialogHost(IspAuthManager activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        MispProgress.dismiss();

        if (msg.what == 0) {

            IspAuthManager.accessPostSetup(owner);

        } else if (msg.what == 2) {

            DismissClickListener5 listener =
                    new DismissClickListener5(this);

            // The count-exceeded text is formatted with the limit 5, and false is passed through
            // to the notice dialog. Other what values get only the dismissal.
            IspAuthManager.accessNoticeDialog(
                    owner,
                    IspAuthManager.accessActivity(owner).getString(
                            R.string.isp_maxcount_exceed,
                            Integer.valueOf(5)
                    ),
                    listener,
                    false
            );

        } else if (msg.what == 1) {

            DismissClickListener5 listener =
                    new DismissClickListener5(this);

            IspAuthManager.accessNoticeDialog(
                    owner,
                    IspAuthManager.accessActivity(owner)
                            .getString(R.string.isp_save_fault),
                    listener,
                    false
            );
        }
    }
}
