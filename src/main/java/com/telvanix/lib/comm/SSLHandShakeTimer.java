package com.telvanix.lib.comm;

import com.telvanix.lib.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 * ssl 소켓 생성 이후 handshake 지연시 2분 후에 오류처리를 하기 위한 타이머
 * 
 * </pre>
 */
public final class SSLHandShakeTimer {
    private HandshakeListener listener = null;
    private Timer timer = null;

    public SSLHandShakeTimer(final HandshakeListener listener) {
        this.listener = listener;
    }

    /**
     * <pre>
     * 타이머를 시작한다.
     * </pre>
     */
    public final void startTimer() {
        // 1000 * 60 * 2 = 120000 ms.
        long timeout = 1000 * 60 * 2; // 2분 후에도 handshake 가 되지 않으면...
        Logger2.debug("SSLHandShakeTimer::set() timeout = " + timeout);

        // Each start creates a new Timer, and cancelTimer stops only the most recent one.
        this.timer = new Timer();
        HandshakeTimeoutTask timeoutTask = new HandshakeTimeoutTask();
        this.timer.schedule(timeoutTask, timeout);
    }

    /**
     * <pre>
     * 타이머를 중단한다.
     * </pre>
     */
    public final void cancelTimer() {
        Logger2.debug("SSLHandShakeTimer::cancel()");
        // Calling this again, or before startTimer, does nothing.
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    /**
     * <pre>
     * 타이머 이벤트 리스너 인터페이스
     * 
     * </pre>
     */
    public interface HandshakeListener {
        public void onTimeout();
    }

    /**
     * <pre>
     * 타이머 테스크 클래스
     * 
     * </pre>
     */
    final class HandshakeTimeoutTask extends TimerTask {
        @Override
        public final void run() {
            // The listener runs on the Timer thread, not the caller's thread.
            listener.onTimeout();
        }
    }
}
