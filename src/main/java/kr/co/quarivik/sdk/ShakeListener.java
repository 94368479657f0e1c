/*
 * Pauses the service's media player when a shake is detected, but only while it is playing, so
 * shakes during pause or stop do nothing.
 */
package kr.co.quarivik.sdk;

import kr.co.quarivik.sdk.QuarivikService;
import kr.co.quarivik.sdk.ShakeDetector;

public final class ShakeListener implements ShakeDetector.OnShakeListener {
    final QuarivikService service;

    public ShakeListener(QuarivikService service) {
        this.service = service;
    }

    @Override
    public final void onShake() {
        if (QuarivikService.getMediaPlayer(service).isPlaying()) {
            QuarivikService.invokePause(service);
        }
    }
}
