/*
 * Opens a WebServiceDialog. Its text is a fixed prefix plus the activity's wrapText result, which
 * is applied to another prefix joined with the trimmed input text.
 */
package app.ObviVik;

import android.view.View;

import kvp.jjy.MispAndroid320.kbMobileCard.CResUtils;

public class ShowInfoClickListener implements View.OnClickListener {
    public ShowInfoClickListener(MispAndroid320 activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View v) {
        // The dialog is stored on the activity before it is shown, replacing any reference it held
        // earlier.
        activity.webServiceDialog = new WebServiceDialog(activity, activity, 0,
                FontHelper.xorDecode("") + activity.wrapText(CResUtils.decodeXorString("") + activity.inputText.trim()));
        activity.webServiceDialog.show();

    }

    public final MispAndroid320 activity;
}
