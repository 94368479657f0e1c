package kr.co.quarivik.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Wired headset plug / unplug. A headset already in when the service started (its sticky plug
 * broadcast) starts no ad.
 */
public final class HeadsetReceiver extends BroadcastReceiver {
    final QuarivikService service;

    public HeadsetReceiver(QuarivikService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            if (intent.getIntExtra("state", 0) == 1) {
                if (QuarivikService.isHeadsetPlugged(service)) {
                    QuarivikService.clearHeadsetPlugged(service);
                } else {
                    QuarivikService.onHeadsetPlugged(service, QuarivikService.TRIGGER_TYPE_LEGACY);
                }
            } else {
                QuarivikService.clearHeadsetPlugged(service);
                QuarivikService.onHeadsetUnplugged(service);
            }
        } else if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            QuarivikService.onHeadsetUnplugged(service);
        }
    }
}
