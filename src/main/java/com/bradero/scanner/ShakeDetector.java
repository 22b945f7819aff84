/*
 * Turns accelerometer readings into shake callbacks that fire at most once per minimum interval.
 * start registers the detector with the sensor service and primes a shake, onSensorChanged
 * compares each reading with the one saved at the last callback, and stop unregisters it. When the
 * device has no sensor service or no accelerometer, start and stop do nothing.
 */
package com.bradero.scanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

class ShakeDetector implements SensorEventListener {

    private SensorManager sensorManager;
    private Sensor accelerometer;
    private long lastShakeTime = 0;
    private float lastX;
    private float lastY;
    private float lastZ;
    private boolean shaking;
    private ShakeListener listener;
    private long minIntervalMillis;

    ShakeDetector(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }

    void start() {
        lastShakeTime = System.currentTimeMillis();
        // Starting with shaking set means the first reading after the interval fires the listener
        // and saves a baseline; until then the saved axes are all zero.
        shaking = true;
        if (sensorManager != null && accelerometer != null) {
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    void stop() {
        if (sensorManager != null && accelerometer != null) {
            sensorManager.unregisterListener(this, accelerometer);
        }
    }

    void setMinIntervalMillis(long minIntervalMillis) {
        this.minIntervalMillis = minIntervalMillis;
    }

    void setListener(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor == null) {
            return;
        }
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            if (!shaking) {
                // This is the squared distance from the reading stored at the last callback, not
                // from the previous sample: a change of (1, 1, 0) gives 2 and is ignored, while
                // (1, 1, 0.1) gives 2.01 and counts.
                if ((lastX - x) * (lastX - x) + (lastY - y) * (lastY - y) + (lastZ - z) * (lastZ - z) > 2) {
                    shaking = true;
                }
            }
            long currentTimeMillis = System.currentTimeMillis();
            // minIntervalMillis defaults to 0, so without setMinIntervalMillis every detected
            // movement fires the listener.
            if (shaking && currentTimeMillis - lastShakeTime > minIntervalMillis) {
                lastShakeTime = currentTimeMillis;
                lastZ = z;
                lastX = x;
                lastY = y;
                shaking = false;
                if (listener != null) listener.onShake();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public interface ShakeListener {

        void onShake();
    }
}
