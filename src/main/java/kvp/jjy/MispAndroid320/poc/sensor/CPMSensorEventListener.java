/*
 * Detects shakes from accelerometer readings and posts a CPMSensorEvent on the EventBus for each
 * one. The app state must be QUATAZA_STATE, and bursts are limited to at most one event per 500
 * ms. One shared listener instance comes from getInstance, so lastEventTime is kept across every
 * registration that uses it.
 */
package kvp.jjy.MispAndroid320.poc.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.ObviVik.MispAppInfo;
import app.ObviVik.MispAppInfo.APP_STATE;

import unnamed.EventBus;

/**
 * Keeps the time of the last posted shake between callbacks, so it needs to be registered through
 * the single instance.
 */
public class CPMSensorEventListener implements SensorEventListener {
    private static final int SHAKE_INTERVAL_MS = 500;
    private long lastEventTime;
    /**
     * The threshold is measured in multiples of Earth gravity. Example: a reading of (20, 0, 9.81)
     * gives g values of about (2.04, 0, 1) and a gForce of about 2.27, which is above 2 and so
     * counts as a shake.
     */
    private static float gForceThreshold = 2.f;
    // instance
    private static CPMSensorEventListener instance;
    private CPMSensorEventListener() {
        // 생성자 private 으로 외부에서 Instance 생성 불가
    }

    /**
     * The first call creates the shared listener; later calls return that same object.
     */
    public static CPMSensorEventListener getInstance() {
        if(instance == null) {
            instance = new CPMSensorEventListener();
        }
        return instance;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled; every other sensor type falls through the switch
        // and is ignored.
        switch (event.sensor.getType()) {
            case Sensor.TYPE_ACCELEROMETER:
                // Shakes are reported only while the app is in QUATAZA_STATE; readings in any
                // other state are dropped.
                if(MispAppInfo.state.getAppState().ordinal() == APP_STATE.QUATAZA_STATE.ordinal())
                {
                    float[] values = event.values;
                    float gX = values[0] / SensorManager.GRAVITY_EARTH;
                    float gY = values[1] / SensorManager.GRAVITY_EARTH;
                    float gZ = values[2] / SensorManager.GRAVITY_EARTH;
                    // gForce will be close to 1 when there is no movement.
                    float gForce= (float) Math.sqrt(Float.valueOf(gX * gX + gY * gY + gZ * gZ).doubleValue());
                    if (gForce > gForceThreshold) {
                        long curTimestampMillis = System.currentTimeMillis();
                        // lastEventTime starts at 0, so the first shake always passes. Example:
                        // after a post at 1000 ms, a shake at 1400 ms is dropped because 1500 >
                        // 1400, and a shake at 1500 ms is posted.
                        if (lastEventTime + SHAKE_INTERVAL_MS > curTimestampMillis) {
                            return;
                        }
                        lastEventTime = curTimestampMillis;

                        //흔들림 발생 -> 이벤트 전달
                        CPMSensorEvent cpmSensorEvent = new CPMSensorEvent();
                        // Each accepted shake posts a new event object.
                        EventBus.instance.post(cpmSensorEvent, 0L);
                    }
                }
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) { }
}
