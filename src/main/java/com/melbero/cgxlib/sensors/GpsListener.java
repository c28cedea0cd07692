/*
 * Feeds GPS fixes into the session. The constructor reads the sensor configuration, and only when
 * it holds a nonzero GPS interval and the device has a GPS provider does it push the last known
 * fix, subscribe to updates and start its own thread. Each fix is packed into a six-slot array
 * with one bit flag per present field and sent through UpdateGPS. The thread resends the last fix
 * whenever a full interval plus one second passes with no new fix, so the session keeps receiving
 * data while updates are paused.
 */
package com.melbero.cgxlib.sensors;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import com.melbero.cgxlib.CGXSession;
import com.melbero.cgxlib.Config;
import com.melbero.logs.LogsManager;

/**
 * Listens for GPS location updates and forwards them to the session.
 */
public final class GpsListener extends Thread implements LocationListener
{
    public CGXSession session = null;
    public LocationManager locationManager = null;

    public int minTimeMs = 0;
    /**
     * Slots in order: latitude, longitude, altitude, speed, bearing, accuracy; one array is reused
     * for every fix.
     */
    public double[] values = null;

    /**
     * Set to false by each delivered fix and to true by the resend thread, so a true value at the
     * thread's next wake-up means no fix arrived in between.
     */
    public boolean awaiting = false;
    public Location lastLocation = null;

    public boolean useForceFlags;

    public GpsListener(CGXSession session_) {
        useForceFlags = true;
        session = session_;
        values = new double[6];

        Config config = session.getConfig().getExtra(Config.BaseTypeExtra.Sensors);
        if (config == null) {
            return;
        }

        locationManager = (LocationManager)
            session.getContext().getSystemService(Context.LOCATION_SERVICE);
        if (locationManager.getProvider(LocationManager.GPS_PROVIDER) == null) {
            return;
        }

        final Integer updateRequest = config.GetInt(Config.SensorsTypeInt.GPS);
        if (updateRequest == null || updateRequest == 0) {
            return;
        }
        // Used as the requested update interval and, plus 1000 ms, as the resend thread's wait;
        // e.g. 5000 gives a 6 s check period.
        minTimeMs = updateRequest.intValue();

        final Boolean forceFlags = config.GetBool(Config.SensorsTypeBool.GPSForceFlags);
        if (forceFlags != null) {
            useForceFlags = forceFlags.booleanValue();
        }

        final Location initialLocation =
            locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (initialLocation != null) {
            onLocationChanged(initialLocation);
        }
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
            minTimeMs, 0.0f, this);
        this.start();
    }

    @Override public final synchronized void onLocationChanged(Location location) {
        lastLocation = location;

        // Latitude and longitude are always present
        short flags = 1;
        values[0] = location.getLatitude();
        values[1] = location.getLongitude();

        // Reset the optional values before filling them in
        values[2] = values[3] = values[4] = values[5] = 0.0;

        if (location.hasAltitude()) {
            flags += 2;
            values[2] = location.getAltitude();
        }

        if (location.hasSpeed()) {
            flags += 4;
            values[3] = location.getSpeed();
        }

        if (location.hasBearing()) {
            flags += 8;
            values[4] = location.getBearing();
        }

        if (location.hasAccuracy()) {
            flags += 16;
            values[5] = location.getAccuracy();
        }

        // The forced value 25 = 1 + 8 + 16 marks position, bearing and accuracy as present, even
        // when the fix lacked them and their slots hold 0.
        if (useForceFlags) {
            // Report a fixed flag set regardless of which values are present
            flags = 25;
        }
        session.UpdateGPS(flags, values, location.getTime());
        awaiting = false;
    }

    @Override public final void onProviderDisabled(String provider) {
        LogsManager.LogInfo("GPS onProviderDisabled " + provider);
    }

    @Override public final void onProviderEnabled(String provider) {
        LogsManager.LogInfo("GPS onProviderEnabled " + provider);
    }

    @Override public final void run() {

        LogsManager.LogInfo("GPS started");

        try {
            awaiting = true;
            // Resend the last location if no update arrived in time
            while (!Thread.interrupted()) {
                // Waiting one second longer than the update interval lets a fix that arrives on
                // schedule clear awaiting before the check.
                Thread.sleep(1000 + minTimeMs);
                synchronized (this) {
                    if (awaiting && lastLocation != null) {
                        onLocationChanged(lastLocation);
                    }
                    awaiting = true;
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

}
