package com.telvanix.lib.comm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telvanix.lib.util.Logger2;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <pre>
 * Push 설정 시 정상적인 응답을 받았는지 타이머를 걸어 체크한다.
 * 
 * </pre>
 */
public final class RegiTimerScheduler extends ConcurrentHashMap<String, Timer> {

    private Handler handler = null;

    public RegiTimerScheduler(final Handler handler) {
        this.handler = handler;
    }

    /**
     * <pre>
     * Push 설정 시 요청한 서비스로부터 정상적인 응답을 받았는지 체크하는 타이머를 시작한다.
     * </pre>
     * 
     * @param event
     *            등록될 이벤트
     * @param packageName
     *            타이머 이름
     */
    public final void scheduleExpiry(final int event, final String packageName) {
        // Each timer fires once, 30 * 1000 = 30000 ms after scheduling. The map entry for the
        // package name then points to this new timer.
        Timer timer = new Timer();
        timer.schedule(new RegiTimerTask(event, packageName), 30 * 1000);
        super.put(packageName, timer);
    }

    /**
     * <pre>
     * Push 설정 시 정상적인 응답을 받았는지 체크하는 타이머
     * 
     * </pre>
     */
    final class RegiTimerTask extends TimerTask {

        private int event = 0;
        private String packageName = "";

        public RegiTimerTask(final int event, final String packageName) {
            this.event = event;
            this.packageName = packageName;
        }

        /**
         * Runs on the Timer's own thread. The handler delivers the message with what = event on
         * its own looper.
         */
        @Override
        public final void run() {
            Logger2.debug("RegiTimerScheculer::RegiTimerTask expired " + this.packageName);
            Message pushMsg = Message.obtain();
            pushMsg.what = event;
            Bundle extra = new Bundle();
            extra.putString("regi_package_name", packageName);
            pushMsg.setData(extra);
            if (handler != null) {
                // An uptime of 0 is already past, so the message is queued ahead of messages
                // scheduled for later times. With no handler, the expiry is only logged.
                handler.sendMessageAtTime(pushMsg, 0);
            }
        }
    }

}
