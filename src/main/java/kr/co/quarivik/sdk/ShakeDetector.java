/*
 * Turns accelerometer readings into shake callbacks. A reading counts as a shake when its
 * magnitude in units of gravity exceeds 2.7. A shake less than 250 ms after the last counted one
 * is ignored. The listener fires on the second and every later shake of a chain whose gaps stay
 * within one second.
 */
package kr.co.quarivik.sdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;


public class ShakeDetector implements SensorEventListener {

    private static final float SHAKE_MIN_G_FORCE_THREASHOLD = 2.7F;
    private static final int SHAKE_INTERVAL_IN_MS = 250;
    private static final int SHAKE_TIMEOUT_IN_MS = 1000;
    private static final int MIN_SHAKE_COUNT = 2;

    private OnShakeListener listener;
    private long lastShakeTime = 0;
    private int shakeCount = 0;

    public void setOnShakeListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Without a listener, events are dropped and neither the count nor the time is updated.
        if (this.listener == null) {
            return;
        }

        float gx = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gy = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gz = event.values[2] / SensorManager.GRAVITY_EARTH;

        // Gravity alone gives about 1 g. For example, values (0, 0, 9.81) give 1.0, so only strong
        // motion passes the threshold.
        float gForce = (float) Math.sqrt(gx * gx + gy * gy + gz * gz);
        if (!(gForce > SHAKE_MIN_G_FORCE_THREASHOLD)) {
            return;
        }

        long now = System.currentTimeMillis();
        // For example, counted shakes at 0 ms and 300 ms fire onShake at 300. A next shake at 1400
        // ms is past 300 + 1000, so the count restarts at 1.
        if (this.lastShakeTime + SHAKE_INTERVAL_IN_MS <= now) {
            if (this.lastShakeTime + SHAKE_TIMEOUT_IN_MS < now) {
                this.shakeCount = 0;
            }

            this.lastShakeTime = now;
            this.shakeCount += 1;
            if (this.shakeCount >= MIN_SHAKE_COUNT) {
                this.listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface OnShakeListener {
        void onShake();
    }
}
