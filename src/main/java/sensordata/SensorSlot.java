package sensordata;

import android.hardware.Sensor;

/**
 * One sensor the session may read: the device's sensor (null when it has none), whether it is
 * registered, its sampling period and its latest values.
 */
public final class SensorSlot {
	public Sensor sensor = null;
	public boolean registered = false;
	public int rate;
	public float[] values = null;

	public SensorSlot(int rate) {
		this.rate = rate;
	}
}
