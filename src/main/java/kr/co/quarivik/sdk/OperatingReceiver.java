/*
 * Broadcast receiver that only writes a debug log line for each broadcast it receives and changes
 * no state.
 */
package kr.co.quarivik.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OperatingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("OperatingReceiver is called.");
    }
}
