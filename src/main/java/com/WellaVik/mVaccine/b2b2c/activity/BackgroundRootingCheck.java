/*
 * Shows one non-cancelable alert chosen by the integer message type in the launching Intent: 0
 * shows a notice, 1 a confirm/cancel prompt, 2 a login message, and 93 a message built from an
 * extra plus a resource string. Any other type shows nothing. Titles and button labels are looked
 * up by resource name at runtime through getResourceId, and each button hands control to a
 * listener that holds this activity. SetResultAndBroadcasting sets the result and mirrors it as a
 * broadcast only when Global.useBroadcast is on. The activity finishes when ResultLogActivity
 * returns under request code 777.
 */
package com.WellaVik.mVaccine.b2b2c.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.WellaVik.mVaccine.b2b2c.util.Global;
import com.runtime.text.codec.StringDecoder;

public final class BackgroundRootingCheck extends Activity {
    /**
     * Notification ids cancelled by closeNotifiationBar; ResultLogHandler cancels the same numbers
     * as literals.
     */
    private static final int notificationId = 12345;
    private static final int notificationIdAlt = 123456;
    /**
     * Request code for ResultLogActivity; onActivityResult finishes this activity only when a
     * result arrives with this value.
     */
    public static final int requestCode = 777;
    private static String lastMessage = "";
    public String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog's title is the only one shown; it
        // has to be requested before any content is added.
        requestWindowFeature(1);
        Intent intent = getIntent();
        this.title = getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode("")));
        int msgType = intent.getIntExtra(StringDecoder.decode(""), 0);
        String noticeMsg = intent.getStringExtra(StringDecoder.decode(""));
        String cmdMsg = intent.getStringExtra(StringDecoder.decode(""));
        String loginMsg = intent.getStringExtra(StringDecoder.decode(""));
        AlertDialog messageDialog;
        AlertDialog confirmDialog;
        if (msgType == 0) {
            messageDialog = new AlertDialog.Builder(this).setTitle(this.title).setMessage(noticeMsg).setCancelable(false).setPositiveButton(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode(""))), new RootingBroadcastExitListener(this)).create();
            // A dialog is shown only while the activity is not finishing, because showing one on a
            // finishing activity can throw WindowManager.BadTokenException.
            if (!(isFinishing() || messageDialog == null)) {
                messageDialog.show();
            }
        } else if (msgType == 1) {
            confirmDialog = new AlertDialog.Builder(this).setTitle(this.title).setMessage(cmdMsg).setCancelable(false).setPositiveButton(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode(""))), new RootingConfirmListener(this)).setNegativeButton(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode(""))), new RootingCancelListener(this)).create();
            if (!(isFinishing() || confirmDialog == null)) {
                confirmDialog.show();
            }
        } else if (msgType == 2) {
            messageDialog = new AlertDialog.Builder(this).setTitle(this.title).setMessage(loginMsg).setCancelable(false).setPositiveButton(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode(""))), new RootingLogoutListener(this)).create();
            if (!(isFinishing() || messageDialog == null)) {
                messageDialog.show();
            }
        } else if (msgType == 93) {
            String throttleMsg = intent.getStringExtra(StringDecoder.decode(""));
            // String.valueOf turns a missing extra into the text "null" instead of throwing, and a
            // separator and a resource string are then appended.
            confirmDialog = new AlertDialog.Builder(this).setTitle(this.title).setMessage(new StringBuilder(String.valueOf(throttleMsg)).append(StringDecoder.decode("")).append(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode("")))).toString()).setCancelable(false).setPositiveButton(getString(getResourceId(StringDecoder.decode(""), StringDecoder.decode(""))), new RootingExitListener(this)).create();
            if (!(isFinishing() || confirmDialog == null)) {
                confirmDialog.show();
            }
        }
    }

    public int getResourceId(String name, String target) {
        // Note the argument order: name is passed as the resource type and target as the entry
        // name. getIdentifier returns 0 when nothing matches.
        return getResources().getIdentifier(target, name, getPackageName());
    }

    void SetResultAndBroadcasting(int result) {
        // With broadcasting off, neither the result nor the broadcast is set.
        if (Global.useBroadcast) {
            setResult(result);
            Intent broadcastActivityResultIntent = new Intent(StringDecoder.decode(""));
            broadcastActivityResultIntent.putExtra(StringDecoder.decode(""), result);
            sendBroadcast(broadcastActivityResultIntent);
        }
    }

    private void startResultLogActivity() {
        startActivityForResult(new Intent(this, ResultLogActivity.class), 777);
    }

    void closeNotifiationBar() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
        notificationManager.cancel(12345);
        notificationManager.cancel(notificationIdAlt);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the ResultLogActivity started by startResultLogActivity closes this activity;
        // results under other request codes leave it open.
        if (requestCode == 777) {
            finish();
        }
    }
}
