/*
 * Gathers readings from up to eleven device sensors and forwards them to the session in batches
 * from its own thread. The constructor looks up the default sensor for each fixed type in slot
 * order, registers those with a positive period in the sensor configuration, and starts the
 * thread. Each sensor event stores a copy of its values in its slot and, at most once per period
 * of the fastest registered sensor, releases a semaphore; the thread then packs every registered
 * slot that has values into one float array and calls UpdateSensors. Slot state is guarded by this
 * object's monitor.
 */
package com.melbero.cgxlib.sensors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Pair;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

import java.util.concurrent.Semaphore;

import sensordata.SensorPairs;
import sensordata.SensorSlot;

/**
 * Collects readings from system sensors and forwards
 * them through the current session.
 */
public final class SensorThread extends Thread implements SensorEventListener {

    public CGXSession session = null;

    public SensorManager sensorManager = null;
    /**
     * Eleven slots whose index follows the order of sensorIds in the constructor; that index is
     * also the sensor id sent to the session.
     */
    public SensorSlot[] sensors = null;
    /**
     * Registered slot with the smallest rate; its period throttles how often onSensorChanged wakes
     * the sender.
     */
    public SensorSlot fastestSensor = null;

    /**
     * Starts with no permits; each release lets the sender build and send one batch.
     */
    public Semaphore dataReady = null;
    public long lastReleaseMillis = 0;

    public SensorThread(CGXSession session_) {
        session = session_;
        sensors = new SensorSlot[11];

        sensorManager = (SensorManager)session.getContext().
            getSystemService(Context.SENSOR_SERVICE);

        final int[] sensorIds = { Sensor.TYPE_ACCELEROMETER,
                                  Sensor.TYPE_MAGNETIC_FIELD,
                                  Sensor.TYPE_ORIENTATION,
                                  Sensor.TYPE_LINEAR_ACCELERATION,
                                  Sensor.TYPE_GRAVITY,
                                  Sensor.TYPE_GYROSCOPE,
                                  Sensor.TYPE_GAME_ROTATION_VECTOR,
                                  Sensor.TYPE_GEOMAGNETIC_ROTATION_VECTOR,
                                  Sensor.TYPE_ROTATION_VECTOR,
                                  Sensor.TYPE_PROXIMITY,
                                  Sensor.TYPE_LIGHT };


        // Every slot is created even when the device lacks that sensor, so later loops can read it
        // without null checks; a missing sensor only leaves the slot's sensor field null.
        for (int sensorIndex = 0; sensorIndex < 11; sensorIndex++) {
            sensors[sensorIndex] = new SensorSlot(0);
            sensors[sensorIndex].sensor =
                sensorManager.getDefaultSensor(sensorIds[sensorIndex]);
            if (sensors[sensorIndex].sensor != null) {
                LogsManager.LogInfo("Sensor " + sensorIndex + " " + sensors[sensorIndex].sensor.getName());
            }
        }
        dataReady = new Semaphore(0);

        loadSensorConfig();
        this.start();
    }

    /**
     * After this call, no sensor will be active.
     */
    public final synchronized void unregisterAll() {
        for (SensorSlot slot: sensors) {
            if (slot.sensor != null && slot.registered) {
                sensorManager.unregisterListener(this, slot.sensor);
            }
        }
    }

    /**
     * Registers a specific sensor and stores its sampling period;
     * the fastest registered sensor paces the updates.
     *
     * @param sensorIndex Index of the sensor as recognized by CGX.
     * @param ms Sampling period requested from the sensor manager.
     */
    public final synchronized void registerSensor(final int sensorIndex, final int ms) {

        final SensorSlot sensorSlot = sensors[sensorIndex];
        if (sensorSlot.sensor == null) {
            return;
        }

        if (sensorSlot.registered) {
            sensorManager.unregisterListener(this, sensorSlot.sensor);
            sensorSlot.registered = false;
        }
        // The manager takes microseconds, so e.g. 20 ms becomes 20000. If registration fails, the
        // slot stays unregistered and keeps its old rate.
        if (sensorManager.registerListener(this, sensorSlot.sensor, ms * 1000)) {
            sensorSlot.registered = true;
            sensorSlot.rate = ms;

            LogsManager.LogInfo("Sensor " + sensorIndex + " registered at " + ms);
        }

        // Recomputed over all slots after each change; on equal rates the earlier slot wins, and
        // with none registered it stays null.
        fastestSensor = null;
        for (SensorSlot slot: sensors) {
            if (slot.registered && (fastestSensor == null || fastestSensor.rate > slot.rate)) {
                fastestSensor = slot;
            }
        }
    }

    /**
     * Re-registers every sensor that was registered before.
     * This call is safe after a call to unregisterAll().
     */
    public final synchronized void registerAll() {

        // Relies on the registered flag and rate, which unregisterAll leaves untouched, to restore
        // the same set at the same periods.
        for (SensorSlot slot: sensors) {
            if (slot.sensor != null && slot.registered) {
                sensorManager.registerListener(this, slot.sensor, slot.rate * 1000);
            }
        }
    }

    /**
     * Registers the sensors whose sampling periods are set
     * in the session's sensor configuration.
     */
    public final synchronized void loadSensorConfig() {

        Config config = session.config.getExtra(Config.BaseTypeExtra.Sensors);
        if (config == null) {
            return;
        }

        // SensorPairs yields (config key, slot index) pairs; missing, zero or negative periods are
        // skipped.
        for (Pair pair: (Iterable<Pair>) new SensorPairs()) {
            Integer ms = config.GetInt((Config.TInt) pair.first);
            if (ms != null && ms > 0) {
                registerSensor((Integer) pair.second, ms);
            }
        }
    }

    public final synchronized void stopSensors() {
        // The sender thread is stopped and waited for before the slots are cleared.
        interrupt();
        try {
            join();
        }
        catch (InterruptedException e) {}

        for (SensorSlot slot: sensors) {
            if (slot.sensor != null && slot.registered) {
                sensorManager.unregisterListener(this, slot.sensor);
                // Clearing registered means a later registerAll leaves these sensors off; only
                // registerSensor or loadSensorConfig turns them on again.
                slot.registered = false;
                slot.rate = Integer.MAX_VALUE;
            }
        }
        fastestSensor = null;
    }

    @Override public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

    @Override public final void onSensorChanged(SensorEvent event) {
        for (SensorSlot sensor: sensors) {
            if (sensor.sensor == event.sensor) {
                synchronized (this) {
                    sensor.values = event.values.clone();
                }

                // Wake the sender at most once per period of the fastest sensor
                final long now = System.currentTimeMillis();
                // The gap must exceed the rate, e.g. with a fastest period of 20 ms the sender is
                // released at most once every 21 ms, however often events arrive.
                if ((now - lastReleaseMillis) > fastestSensor.rate) {
                    lastReleaseMillis = now;
                    dataReady.release();
                }
            }
        }
    }

    @Override public final void run() {

        /*
         *  Waits on the semaphore, then sends the latest values
         *  of all registered sensors, four floats per sensor.
         */
        try {
            int count;
            // Room for all eleven slots at four floats each.
            final float[] data = new float[44];
            while (!isInterrupted()) {
                dataReady.acquire();
                synchronized (this) {
                    count = 0;
                    for (int sensorIndex = 0; sensorIndex < sensors.length; sensorIndex++) {
                        final SensorSlot sensor = sensors[sensorIndex];
                        if (!sensor.registered || sensor.values == null) {
                            continue;
                        }

                        // Each record is [slot index, v0, v1, v2]; with fewer than three values,
                        // the unused floats keep whatever an earlier pass wrote there, or 0.
                        data[count] = sensorIndex;
                        // Cases fall through, so three values fill offsets 3, 2 and 1 and then
                        // advance count by 4; even zero values still reserve four floats.
                        switch (Math.min(sensor.values.length, 3)) {
                            case 3: data[count + 3] = sensor.values[2]; // fall through
                            case 2: data[count + 2] = sensor.values[1]; // fall through
                            case 1: data[count + 1] = sensor.values[0]; // fall through
                            default: count += 4;
                        }
                    }
                }
                if (count > 0) {
                    // count is the number of floats filled, a multiple of four, not the number of
                    // sensors.
                    session.UpdateSensors(data, count);
                }
            }
        }
        catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
