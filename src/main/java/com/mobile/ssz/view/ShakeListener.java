/*
 * Detects shakes from the accelerometer: start registers this object for the default accelerometer
 * and stop unregisters it, and in between onSensorChanged compares each kept sample with the
 * previous kept one. Samples arriving less than 70 ms after the last kept one are dropped, and
 * when the change across the three axes per millisecond reaches the threshold, the listener set
 * through setOnShakeListener is called.
 */
package com.mobile.ssz.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 摇一摇监听: 监听加速度传感器, 相邻两次采样的加速度变化速度超过阈值即算一次摇动。
 */
public class ShakeListener implements SensorEventListener {

	/** 摇动回调 */
	public interface OnShakeListener {
		void onShake();
	}

	/** 加速度变化速度阈值 */
	private static final int SPEED_THRESHOLD = 3000;
	/** 两次采样的最小间隔(ms) */
	private static final int UPDATE_INTERVAL = 70;

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private long lastTime;
	private float lastX, lastY, lastZ;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void start() {
		// With no sensor service or no accelerometer, start does nothing and no shake is ever
		// reported.
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// Resetting lastTime makes the next sample a fresh baseline, so a reading left from an
			// earlier start is never compared with a new one.
			lastTime = 0;
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - lastTime;
		// While lastTime is 0 the interval is the whole clock time, so the first sample always
		// passes this check.
		if (interval < UPDATE_INTERVAL) {
			return;
		}
		float x = event.values[0], y = event.values[1], z = event.values[2];
		boolean first = lastTime == 0;
		float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
		lastTime = now;
		lastX = x;
		lastY = y;
		lastZ = z;
		// The first sample only sets the baseline; there is nothing yet to compare it with.
		if (first) {
			return;
		}
		// The length of the change vector is divided by the interval in milliseconds and
		// multiplied by 10000, so at 70 ms the change must reach 21 and at 100 ms it must reach 30
		// to count as a shake.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
