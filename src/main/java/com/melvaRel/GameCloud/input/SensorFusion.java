/*
 * Registers Android motion sensors, passes their readings to the game player, and fuses gyroscope
 * and game-rotation-vector data into one orientation quaternion. The gyroscope, accelerometer and
 * magnetometer listeners remap x and y to the current display rotation and call
 * Entry.m_player.sensorInput with a per-sensor key. handleRotationVector keeps rotationOrientation
 * as the reference and seeds gyroOrientation once. handleGyroscope integrates angular velocity
 * into gyroOrientation, steers it toward that reference, and at most every 13 ms packs the result
 * for rcText_vr. publishRotation fills sharedQuat and rotationMatrixHolder under lock, and
 * initSensors must run before any start method.
 */
package com.melvaRel.GameCloud.input;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.math.rotation.Quaternion;
import com.melvaRel.GameCloud.math.rotation.RotationMatrix;
import com.melvaRel.GameCloud.math.rotation.Vector4;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SensorFusion {
	private static final String TAG = "e";

	/**
	 * Raised on each fused sample whose |dot| with the reference is below DOT_LOW, and set to 0 by
	 * a slerp correction or a panic reset; samples between the two thresholds leave it unchanged.
	 */
	private static int panicCounter;
	private static final int PANIC_LIMIT = 60;
	/**
	 * |dot| of at least 0.85 counts as agreement and triggers a slerp toward the rotation vector;
	 * below 0.65 counts toward a panic reset.
	 */
	private static final float DOT_HIGH = 0.85f;
	private static final float DOT_LOW = 0.65f;

	private static SensorManager sensorManager;
	private static Sensor accelerometer;
	private static Sensor magnetometer;
	private static Sensor rotationVector;
	private static Sensor gyroscope;
	private float pendingValue;
	/**
	 * Converts event timestamps to seconds, e.g. a 5,000,000 ns gap gives dT = 0.005 s.
	 */
	private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;

	private static final String ACCEL_KEY = "0xFF31";
	private static final String KEY_FF32 = "0xFF32";
	private static final String MAGNET_KEY = "0xFF33";
	private static final String KEY_FF34 = "0xFF34";
	private static final String KEY_FF35 = "0xFF35";
	private static final String GYRO_KEY = "0xFF36";

	private static long lastTimestamp;
	private static double angularSpeed;
	/**
	 * Angular speed in rad/s below which the rotation axis is not normalised and dominantAxisTime
	 * is reset.
	 */
	private static final double ANGULAR_EPSILON = 0.1f;
	private static int dominantAxis;
	private static long dominantAxisTime;
	private static long AXIS_TIME_LIMIT = 100;
	private static long lastSendTime;
	/**
	 * Minimum gap between packets: 13,000,000 ns is 13 ms, so at most about 76 packets per second.
	 */
	private static long SEND_INTERVAL_NS = 13000000;
	/**
	 * Filled by SensorManager.getQuaternionFromVector in w, x, y, z order and reused on every
	 * rotation-vector event.
	 */
	private static final float[] quaternion = new float[4];
	private static final Quaternion gyroDelta = new Quaternion();
	private static Quaternion gyroOrientation = new Quaternion();
	private static Quaternion rotationOrientation = new Quaternion();

	/**
	 * Each agreeing gyro sample moves gyroOrientation 0.5% of the way toward rotationOrientation,
	 * so drift is removed slowly without jumps.
	 */
	private static float SLERP_FACTOR = 0.005f;
	private static final Quaternion sendQuat = new Quaternion();
	private static final Quaternion tempQuat = new Quaternion();

	/**
	 * Guards sharedQuat and rotationMatrixHolder so readers synchronizing on it never see a
	 * half-written pair.
	 */
	protected static final Object lock = new Object();

	protected static final Quaternion sharedQuat = new Quaternion();
	protected static final RotationMatrix rotationMatrixHolder = new RotationMatrix();
	private final float[] scratchBuffer = new float[4];
	private static boolean hasOffset;
	/**
	 * Starts true so the first rotation-vector sample seeds the gyro orientation.
	 */
	private static boolean resetPending = true;

	@TargetApi(19)
	public static void initSensors() {
		// Every start method and stopSensors use this manager, so this must run first; a start
		// call before it fails on a null manager.
		sensorManager = (SensorManager) AppContextHolder.getContext().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Falls back to ROTATION_0 when no activity is held, so readings are then sent unremapped.
	 */
	private static int getDisplayRotation() {
		Activity activity = AppContextHolder.getActivity();
		if (activity != null) {
			return activity.getWindowManager().getDefaultDisplay().getRotation();
		}
		return Surface.ROTATION_0;
	}

	@TargetApi(19)
	public static void startMagnetometer(final int frequency) {
		magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		// The delay is a sampling period in microseconds, e.g. frequency 50 gives 20,000 µs; a
		// frequency of 0 throws ArithmeticException.
		sensorManager.registerListener(magnetListener, magnetometer, 1000000 / frequency);
	}

	@TargetApi(19)
	public static void startAccelerometer(final int frequency) {
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		sensorManager.registerListener(accelListener, accelerometer, 1000000 / frequency);
	}

	@TargetApi(19)
	public static void startRotationVectorSensor(final int frequency) {
		rotationVector = sensorManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR);
		sensorManager.registerListener(rotationListener, rotationVector, 1000000 / frequency);
	}

	@TargetApi(19)
	public static void startGyroscope(final int frequency) {
		gyroscope = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		sensorManager.registerListener(gyroListener, gyroscope, 1000000 / frequency);
	}

	/** Unregisters every listener the start methods registered; the next game starts them again. */
	public static void stopSensors() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(gyroListener);
			sensorManager.unregisterListener(accelListener);
			sensorManager.unregisterListener(magnetListener);
			sensorManager.unregisterListener(rotationListener);
		}
	}

	@TargetApi(3)
	private static final SensorEventListener gyroListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (Entry.gameRunning && Entry.m_player != null) {
				// Remaps device axes to screen axes: at ROTATION_90 (x, y, z) becomes (-y, x, z),
				// at 180 (-x, -y, z), at 270 (y, -x, z); z is unchanged, and any other rotation
				// value sends nothing.
				if (getDisplayRotation() == Surface.ROTATION_0) {
					Entry.m_player.sensorInput(0, GYRO_KEY, event.timestamp, event.values[0], event.values[1], event.values[2]);
				} else if (Surface.ROTATION_90 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, GYRO_KEY, event.timestamp, -event.values[1], event.values[0], event.values[2]);
				} else if (Surface.ROTATION_180 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, GYRO_KEY, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
				} else if (Surface.ROTATION_270 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, GYRO_KEY, event.timestamp, event.values[1], -event.values[0], event.values[2]);
				}
			}
		}
	};

	@TargetApi(3)
	private static final SensorEventListener accelListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (Entry.gameRunning && Entry.m_player != null) {
				// Same display-rotation remapping as the gyroscope listener, under the
				// accelerometer key.
				if (getDisplayRotation() == Surface.ROTATION_0) {
					Entry.m_player.sensorInput(0, ACCEL_KEY, event.timestamp, event.values[0], event.values[1], event.values[2]);
				} else if (Surface.ROTATION_90 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, ACCEL_KEY, event.timestamp, -event.values[1], event.values[0], event.values[2]);
				} else if (Surface.ROTATION_180 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, ACCEL_KEY, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
				} else if (Surface.ROTATION_270 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, ACCEL_KEY, event.timestamp, event.values[1], -event.values[0], event.values[2]);
				}
			}
		}
	};

	@TargetApi(3)
	private static final SensorEventListener magnetListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (Entry.gameRunning && Entry.m_player != null) {
				// Same display-rotation remapping as the gyroscope listener, under the
				// magnetometer key.
				if (getDisplayRotation() == Surface.ROTATION_0) {
					Entry.m_player.sensorInput(0, MAGNET_KEY, event.timestamp, event.values[0], event.values[1], event.values[2]);
				} else if (Surface.ROTATION_90 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, MAGNET_KEY, event.timestamp, -event.values[1], event.values[0], event.values[2]);
				} else if (Surface.ROTATION_180 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, MAGNET_KEY, event.timestamp, -event.values[0], -event.values[1], event.values[2]);
				} else if (Surface.ROTATION_270 == getDisplayRotation()) {
					Entry.m_player.sensorInput(0, MAGNET_KEY, event.timestamp, event.values[1], -event.values[0], event.values[2]);
				}
			}
		}
	};

	@TargetApi(9)
	private static void handleRotationVector(final SensorEvent event) {
		final float[] rotVals = quaternion;
		SensorManager.getQuaternionFromVector(rotVals, event.values);
		// Only the first call stores an offset, taken from the raw rotation-vector values.
		captureOffset(event.values);

		// Reorders to x, y, z with w negated; the gyro delta uses the same negated-w convention,
		// and publishRotation flips w back.
		rotationOrientation.setXYZW(rotVals[1], rotVals[2], rotVals[3], -rotVals[0]);

		// Applies the stored Euler offset to the reference before the gyro orientation can be
		// seeded from it.
		applyOffset(rotationOrientation);

		// Re-seeds the gyro orientation from the rotation vector only while resetPending is true,
		// then clears it so this happens once.
		if (resetPending) {
			gyroOrientation.set(rotationOrientation);
			resetPending = false;
		}
	}

	@TargetApi(3)
	private static void handleGyroscope(final SensorEvent event) {
		// The first gyro sample only records its timestamp, because no interval exists yet to
		// integrate over.
		if (lastTimestamp != 0) {
			final float dT = (event.timestamp - lastTimestamp) * NANOS_TO_SECONDS;

			float axisX = event.values[0];
			float axisY = event.values[1];
			float axisZ = event.values[2];

			// Magnitude of the angular velocity vector, used both as rotation speed and for
			// normalising the axis.
			angularSpeed = Math.sqrt(axisX * axisX + axisY * axisY + axisZ * axisZ);

			if (angularSpeed > ANGULAR_EPSILON) {
				// Picks the axis by comparing signed values, e.g. x=0.5, y=0.2 selects axis 0; a
				// change of axis resets dominantAxisTime.
				if (axisX > axisY) {
					if (dominantAxis != 0) {
						dominantAxis = 0;
						dominantAxisTime = 0;
					}
				} else if (axisY > axisZ) {
					if (dominantAxis != 1) {
						dominantAxis = 1;
						dominantAxisTime = 0;
					}
				} else {
					if (dominantAxis != 2) {
						dominantAxis = 2;
						dominantAxisTime = 0;
					}
				}

				if (dominantAxisTime < AXIS_TIME_LIMIT) {
					dominantAxisTime = (long) (dominantAxisTime + 0.2);
				}

				// Turns the angular velocity into a unit rotation axis, so the speed enters only
				// through theta.
				axisX = (float) (axisX / angularSpeed);
				axisY = (float) (axisY / angularSpeed);
				axisZ = (float) (axisZ / angularSpeed);
			} else {
				dominantAxisTime = 0;
			}

			// Half the rotation angle for this step, e.g. 2 rad/s over dT = 0.01 s with
			// dominantAxisTime 0 gives theta = 0.01, sin ≈ 0.01, cos ≈ 0.99995.
			final double theta = angularSpeed * (dT + dominantAxisTime) / 2;
			final double sinus = Math.sin(theta);
			final double cosinus = Math.cos(theta);

			final Quaternion delta = gyroDelta;
			delta.setX((float) (axisX * sinus));
			delta.setY((float) (axisY * sinus));
			delta.setZ((float) (axisZ * sinus));
			// w is negated to match the x, y, z, -w layout of rotationOrientation so the dot
			// product and slerp compare like with like.
			delta.setW(-(float) cosinus);

			// Applies this step's rotation to gyroOrientation and stores the result back in it.
			delta.multiplyByQuat(gyroOrientation, gyroOrientation);

			// q and -q describe the same rotation, so only |dot| is compared; 1 means identical
			// orientations.
			final float dot = gyroOrientation.dotProduct((Vector4) rotationOrientation);

			// Below DOT_HIGH the integrated value is published uncorrected; otherwise it is nudged
			// toward the reference and panicCounter is cleared.
			if (Math.abs(dot) < DOT_HIGH) {
				if (Math.abs(dot) < DOT_LOW) {
					panicCounter++;
				}
				publishRotation(gyroOrientation);
			} else {
				gyroOrientation.slerp(rotationOrientation, tempQuat, SLERP_FACTOR);
				publishRotation(tempQuat);
				gyroOrientation.copyVec4((Vector4) tempQuat);
				panicCounter = 0;
			}

			// if the fusioner has had a low dotproduct for too long, it switches to panic-mode:

			if (panicCounter > PANIC_LIMIT) {
				DebugLog.d(TAG, "Panic counter is bigger than threshold; this indicates a Gyroscope failure. Panic reset is imminent.");
				if (angularSpeed < 3) {
					DebugLog.d(TAG, "Performing Panic-reset. Resetting orientation to rotation-vector value.");
					publishRotation(rotationOrientation);
					gyroOrientation.copyVec4((Vector4) rotationOrientation);
					// reset complete.
					panicCounter = 0;
				} else {
					DebugLog.d(TAG, String.format("Panic reset delayed due to ongoing motion (user is still shaking the device). "
							+ "Gyroscope Velocity: %.2f > 3", angularSpeed));
				}
			}
		}
		// Stored on every sample, including the first, so the next dT is always the gap between
		// consecutive events.
		lastTimestamp = event.timestamp;
		// Throttles sending, e.g. with lastSendTime at 100,000,000 ns the next packet goes no
		// earlier than 113,000,000 ns.
		if (lastTimestamp >= lastSendTime + SEND_INTERVAL_NS) {
			lastSendTime = lastTimestamp;
			/* Prepare and send data. */
			rotateQuaternion90(sendQuat);
			// Only seven shorts (14 bytes) are written; ByteBuffer.allocate zero-fills, so the
			// rest of the 38 bytes sent are zero.
			final ByteBuffer buffer = ByteBuffer.allocate(38).order(ByteOrder.LITTLE_ENDIAN);
			// Each component is sent as a short scaled by 16384.
			float x = sendQuat.getX();
			float y = sendQuat.getY();
			float z = sendQuat.getZ();
			float w = sendQuat.getW();

			int num = 16384;

			// Scales by 16384 and truncates toward zero, e.g. 0.5 becomes 8192 and -1.0 becomes
			// -16384, which stays within short range for unit components.
			short ssx = (short) (x * num);
			short ssy = (short) (y * num);
			short ssz = (short) (z * num);
			short ssw = (short) (w * num);

			buffer.putShort(ssx);
			buffer.putShort(ssy);
			buffer.putShort(ssz);
			buffer.putShort(ssw);
			// Three zero shorts follow the quaternion in the packet.
			buffer.putShort((short) (0));
			buffer.putShort((short) (0));
			buffer.putShort((short) (0));

			byte[] data = buffer.array();
			Entry.m_player.rcText_vr(0, data, data.length);

		}
	}

	/**
	 * Rewrites (x, y) in place as (-y, x), e.g. x=0.1, y=0.2 becomes x=-0.2, y=0.1; z and w are
	 * untouched.
	 */
	private static void rotateQuaternion90(final Quaternion quaternion) {
		final float oldZ = -quaternion.getY();
		quaternion.setY(quaternion.getX());
		quaternion.setX(oldZ);
	}

	private static void applyOffset(final Quaternion rot) {
		// A new quaternion is built on each call from the negated offsets in reversed order (index
		// 2, 1, 0), then multiplied into rot in place.
		final Quaternion offsetRotation = new Quaternion();
		offsetRotation.setEulerAngle(-eulerOffset[2], -eulerOffset[1], -eulerOffset[0]);
		rot.multiplyBy(offsetRotation);
	}

	@TargetApi(9)
	private static void publishRotation(final Quaternion rotation) {
		// sendQuat receives a copy with w negated, while sharedQuat keeps the rotation as passed
		// in.
		final Quaternion toSet = sendQuat;
		toSet.set(rotation);
		toSet.w(-toSet.w());
		synchronized (lock) {
			sharedQuat.copyVec4((Vector4) rotation);
			// The rotation matrix is built from the w-restored copy, inside the same lock as
			// sharedQuat so the two stay consistent.
			SensorManager.getRotationMatrixFromVector(rotationMatrixHolder.matrix, toSet.toArray());
		}
	}

	private static float[] eulerOffset = new float[] { 0, 0, 0 };

	/**
	 * Nothing in this class clears hasOffset, so the offset captured from the first sample is
	 * reused for every later one.
	 */
	private static void captureOffset(final float[] values) {
		if (!hasOffset) {
			eulerOffset[0] = values[0] + 90f;
			eulerOffset[1] = values[1];
			eulerOffset[2] = values[2] - 90f;
			hasOffset = true;
		}
	}

	@TargetApi(3)
	private static final SensorEventListener rotationListener = new SensorEventListener() {
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		@Override
		public void onSensorChanged(SensorEvent event) {
			CloudGamePlayer player = Entry.m_player;
		}
	};
}
