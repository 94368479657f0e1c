/*
 * Listens for Bluetooth A2DP connection broadcasts and passes them on to the QuarivikService it
 * was built with. A connect calls QuarivikService.onHeadsetPlugged with code 2, and a disconnect
 * calls onHeadsetUnplugged. Other states and actions change nothing. The device name, its class
 * and whether it is car audio are only logged, so they never change which service call is made.
 */
package kr.co.quarivik.sdk;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.quarivik.sdk.QuarivikService;
import kr.co.quarivik.sdk.Logger;

public final class BluetoothReceiver extends BroadcastReceiver {
    /**
     * Passed to the static QuarivikService callbacks and fixed when the receiver is built.
     */
    final QuarivikService service;

    public BluetoothReceiver(QuarivikService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        if (intent != null) {
            BluetoothDevice device;
            Logger.debug(intent.toString());
            String action = intent.getAction();
            if (action.equals(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED)) {
                // A missing EXTRA_STATE defaults to 0, which is the value of STATE_DISCONNECTED,
                // so such a broadcast is handled as a disconnect.
                int state = intent.getIntExtra(BluetoothA2dp.EXTRA_STATE, 0);
                if (state == BluetoothA2dp.STATE_CONNECTED) {
                    device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                    if (device != null) {
                        Logger.debug("device.getName() = " + device.getName());
                        Logger.debug("device.getBluetoothClass().toString() = "
                                + device.getBluetoothClass().toString());
                        if (device.getBluetoothClass().getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO) {
                            Logger.debug("Car Audio");
                        }
                    }
                    // Runs for every connected state, whether the device extra was present or
                    // absent and whether it was car audio or not.
                    QuarivikService.onHeadsetPlugged(service, 2);
                } else if (state == BluetoothA2dp.STATE_DISCONNECTED) {
                    QuarivikService.onHeadsetUnplugged(service);
                }
            } else if (action.equals(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED)) {
                // playback state changes are not handled
            }
        }
    }
}
