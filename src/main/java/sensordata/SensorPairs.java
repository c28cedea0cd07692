package sensordata;

import android.util.Pair;

import com.melbero.cgxlib.Config;

import java.util.ArrayList;

/**
 * The sensor settings of the session's Sensors config, each with the index of its slot in
 * SensorThread (the order of its sensor ids).
 */
public final class SensorPairs extends ArrayList<Pair> {
	public SensorPairs() {
		add(new Pair<>(Config.SensorsTypeInt.Accelerometer, 0));
		add(new Pair<>(Config.SensorsTypeInt.MagneticField, 1));
		add(new Pair<>(Config.SensorsTypeInt.Orientation, 2));
		add(new Pair<>(Config.SensorsTypeInt.LinearAcceleration, 3));
		add(new Pair<>(Config.SensorsTypeInt.Gravity, 4));
		add(new Pair<>(Config.SensorsTypeInt.Gyroscope, 5));
		add(new Pair<>(Config.SensorsTypeInt.GameRotationVector, 6));
		add(new Pair<>(Config.SensorsTypeInt.GeomagneticRotationVector, 7));
		add(new Pair<>(Config.SensorsTypeInt.RotationVector, 8));
		add(new Pair<>(Config.SensorsTypeInt.Proximity, 9));
		add(new Pair<>(Config.SensorsTypeInt.Light, 10));
	}
}
