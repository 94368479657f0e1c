/*
 * Stops the service's playback with the PHONECALL stop reason on every call-state change the
 * telephony framework reports, including a return to idle, and then hands the event to the base
 * listener.
 */
package kr.co.quarivik.sdk;

import android.telephony.PhoneStateListener;

import kr.co.quarivik.model.PlayLog;
import kr.co.quarivik.sdk.QuarivikService;
import kr.co.quarivik.sdk.Logger;

public final class PhoneCallListener extends PhoneStateListener {
    final QuarivikService service;

    public PhoneCallListener(QuarivikService service) {
        super();
        this.service = service;
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        Logger.info("Phone state is changed: " + state);

        // 통화 상태가 바뀌면 무조건 음원재생을 멈춘다.
        QuarivikService.stopPlayback(service, PlayLog.StopReason.PHONECALL);

        super.onCallStateChanged(state, incomingNumber);
    }
}
