package app.ObviVik;

import android.content.DialogInterface;

public class DialogActionListener implements DialogInterface.OnClickListener {

    public final MispAndroid320 activity;
    public final String titleText;
    public final String messageText;
    public final String targetUrl;

    public DialogActionListener(MispAndroid320 activity, String titleText, String messageText, String targetUrl) {
        this.activity = activity;
        this.titleText = titleText;
        this.messageText = messageText;
        this.targetUrl = targetUrl;
    }

    @Override
    public void onClick(DialogInterface menu, int which) {
        activity.showTitledDialog(titleText, messageText, targetUrl);
    }
}
