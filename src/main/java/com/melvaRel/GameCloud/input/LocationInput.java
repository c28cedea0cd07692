/*
 * Tracks the device location and forwards it to the cloud game player as GPS input. init stores
 * the update interval, checks permission, gets the LocationManager and calls requestLocation,
 * which registers the shared listener and starts a repeating timer. Both the listener and the
 * timer copy a Location into the same static fields and push them through gpsInput, so the player
 * gets a report on every fix and also once per interval. pause2 stops updates but keeps the
 * manager, so start can resume. release clears everything, so init must run again before start has
 * any effect.
 */
package com.melvaRel.GameCloud.input;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.melvaRel.GameCloud.CloudGamePlayer;
import com.melvaRel.GameCloud.DebugLog;
import com.melvaRel.GameCloud.resource.Entry;
import com.melvaRel.GameCloud.utils.context.AppContextHolder;

import java.util.Timer;
import java.util.TimerTask;

public class LocationInput {

    private static final String logTag = "c";
    /**
     * Callbacks arrive on the main looper, as passed to requestLocationUpdates. Each fix replaces
     * lastLocation, so the timer task afterwards resends the newest fix rather than the cached
     * one.
     */
    @TargetApi(17)
    private static LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // permissionLevel is reset to 0 by release and by a failed permission check, so fixes
            // that arrive after that are dropped.
            if (permissionLevel > 0) {
                lastLocation = location;
                setLatitude(lastLocation.getLatitude());
                setLongitude(lastLocation.getLongitude());
                timestamp = lastLocation.getTime();
                elapsedNanos = lastLocation.getElapsedRealtimeNanos();
                setSpeed(lastLocation.getSpeed());
                altitude = lastLocation.getAltitude();
                setBearing(lastLocation.getBearing());
                CloudGamePlayer player = Entry.m_player;
                if (player != null) {
                    // The double coordinates and altitude are narrowed to float to match
                    // gpsInput's parameters.
                    player.gpsInput(0, deviceId, timestamp, (float) latitude, (float) longitude, (float) altitude, speed, bearing);
                }
            }
        }

        @Override
        public void onProviderDisabled(String arg0) {
        }

        @Override
        public void onProviderEnabled(String arg0) {
        }

        @Override
        public void onStatusChanged(String arg0, int arg1, Bundle arg2) {
        }
    };
    private static final String deviceId = "0xFF37";
    /**
     * These fields keep the values last sent. Before any fix they stay at 0, and the timer sends
     * those zeros.
     */
    private static double latitude;
    private static double longitude;
    static private long timestamp;
    static private long elapsedNanos;
    static private float speed;
    static private double altitude;
    static private float bearing;

    private static Location lastLocation;
    private static LocationManager locationManager;
    /**
     * 0 means no permission, 1 means coarse was granted, 2 means only fine was granted. The value
     * is set by checkLocationPermission.
     */
    private static int permissionLevel;
    private static Timer locationTimer;
    /**
     * This is in milliseconds. It is used both as the minimum time for requestLocationUpdates and
     * as the timer period, and init overwrites it.
     */
    private static long updateInterval = 1000;
    private static final String networkProvider = "network";
    private static final String gpsProvider = "gps";
    private static final String passiveProvider = "passive";

    /**
     * Coarse is checked first, so an app holding both permissions gets level 1. Level 2 is reached
     * only when coarse is denied and fine is granted.
     */
    private static boolean checkLocationPermission() {
        Context context = AppContextHolder.getContext();

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionLevel = 1;
        } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            permissionLevel = 2;
        } else {
            permissionLevel = 0;
            DebugLog.i(logTag, "Lack of permission = ACCESS_FINE_LOCATION + ACCESS_COARSE_LOCATION for getting location");
            return false;
        }
        return true;
    }


    public static void release() {

        // A cancelled Timer cannot be scheduled again, so it is nulled to let requestLocation
        // build a new one.
        if (locationTimer != null) {
            DebugLog.i(logTag, "mLocationInputTimer is cancelled.");
            locationTimer.cancel();
            locationTimer = null;
        }

        // The manager is nulled, so start and requestLocation return early until init gets it
        // again.
        if (locationManager != null) locationManager.removeUpdates(locationListener);
        locationManager = null;
        permissionLevel = 0;
    }

    public static void pause2() {
        // The manager is kept, so a later start call can register the listener and create the
        // timer again.
        if (locationManager == null) {
            DebugLog.i(logTag, "pause() mLocationManager is null");
            return;
        }


        locationManager.removeUpdates(locationListener);
        if (locationTimer != null) {
            DebugLog.i(logTag, "mLocationInputTimer is cancelled.");
            locationTimer.cancel();
            locationTimer = null;
        }
    }

    /**
     * This only resumes after init. With no manager, requestLocation logs and returns.
     */
    public static void start() {
        if (!checkLocationPermission())
            return;

        requestLocation();
    }

    @TargetApi(17)
    private static void requestLocation() {
        if (locationManager == null) {
            DebugLog.i(logTag, "updateLocation() mLocationManager is null");
            return;
        }

        if (!checkLocationPermission())
            return;

        // This records which provider was registered, so getLastKnownLocation asks the same
        // source. Level 2 uses "passive". Level 1 uses providerName(false), which picks network,
        // or passive, or network as a fallback.
        boolean isPassiveProvider = false;

        if (permissionLevel == 2) {
            locationManager.requestLocationUpdates(providerName(true), updateInterval, 0, locationListener, Looper.getMainLooper());
            isPassiveProvider = true;
        } else {
            locationManager.requestLocationUpdates(providerName(false), updateInterval, 0, locationListener, Looper.getMainLooper());
            isPassiveProvider = false;
        }
        // Seeding lastLocation lets the first timer tick, at delay 0, send a cached fix before the
        // listener fires.
        lastLocation = locationManager.getLastKnownLocation(providerName(isPassiveProvider));


        // The null check stops a second timer from being created when requestLocation runs again
        // without pause2 or release in between.
        if (locationTimer == null) {
            locationTimer = new Timer();
            DebugLog.i(logTag, "mLocationInputTimer is created.");
            locationTimer.schedule(new TimerTask() {

                @Override
                public void run() {
                    // This runs on the Timer thread, not the main looper. When lastLocation is
                    // null, the values last stored, or the initial zeros, are still sent.
                    if (Entry.m_player != null) {
                        if (lastLocation != null) {
                            setLatitude(lastLocation.getLatitude());
                            setLongitude(lastLocation.getLongitude());

                            timestamp = lastLocation.getTime();
                            elapsedNanos = lastLocation.getElapsedRealtimeNanos();
                            setSpeed(lastLocation.getSpeed());
                            altitude = lastLocation.getAltitude();
                            setBearing(lastLocation.getBearing());

                        }
                        Entry.m_player.gpsInput(0, deviceId, timestamp, (float) latitude, (float) longitude, (float) altitude, speed, bearing);

                    }
                }
            }, 0, updateInterval);
        }
    }

    public static void init(long mUpdateInterval) {

        Context context = AppContextHolder.getContext();
        updateInterval = mUpdateInterval;

        if (!checkLocationPermission())
            return;


        // Only the first successful call creates the manager and registers for updates. Later
        // calls change updateInterval only for the next registration.
        if (locationManager == null) {

            locationManager = (LocationManager) context.getApplicationContext()
                    .getSystemService(Context.LOCATION_SERVICE);

            if (permissionLevel > 0) {

                requestLocation();
                DebugLog.i(logTag, "Latitude = " + latitude + ", Longitude = " + longitude + ", Timestamp = " + timestamp + ", ElapsedTime = " + elapsedNanos + ", Speed = " + speed + ", Altitude = " + altitude + ", Bearing = " + bearing);
                // This is set only when the manager was created here and permission is granted.
                Entry.recordingActive = true;
            }
        }
    }


    static double setLatitude(double latitude) {
        LocationInput.latitude = latitude;
        return latitude;
    }

    static double setLongitude(double longitude) {
        LocationInput.longitude = longitude;
        return longitude;
    }

    static float setSpeed(float speed) {
        LocationInput.speed = speed;
        return speed;
    }

    static float setBearing(float bearing) {
        LocationInput.bearing = bearing;
        return bearing;
    }

    /**
     * Example with isPassiveProvider false: if network is disabled but gps is enabled, the
     * recursion returns "passive". If no provider reports enabled, "network" is still returned.
     */
    private static String providerName(boolean isPassiveProvider) {
        if (isPassiveProvider) return passiveProvider;

        if (isProviderEnabled(networkProvider))
            return networkProvider;

        if (isProviderEnabled(gpsProvider) || isProviderEnabled(passiveProvider))
            return providerName(true);
        return networkProvider;
    }

    /**
     * Any exception from the manager is treated as a disabled provider.
     */
    private static boolean isProviderEnabled(String name) {

        try {
            return locationManager.isProviderEnabled(name);
        } catch (Exception ignored) {
            return false;
        }
    }


}
