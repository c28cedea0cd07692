/*
 * Reports whether the device currently has working internet. It asks the system connectivity
 * service through the application-wide context each time it is called, instead of tracking
 * connectivity broadcasts.
 */
package com.galsavik.jiogamestv.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.galsavik.jiogamestv.controller.ApplicationController;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static ConnectivityListener listener;

    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are ignored; connectivity is queried on demand.
    }

    /**
     * Returns whether the active network reports validated internet capability.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager
                cm = (ConnectivityManager) ApplicationController.getInstance().getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);

        // When nothing is connected, the active network and its capabilities can be null. A null
        // capabilities object makes the method return false.
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities =cm.getNetworkCapabilities(network);
        // Both flags must hold. INTERNET means the network claims internet access, and VALIDATED
        // means the system's own connectivity check passed, so a network that has not been
        // validated counts as offline.
        return capabilities!=null&&capabilities.hasCapability((NetworkCapabilities.NET_CAPABILITY_INTERNET))
                &&capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public interface ConnectivityListener {
    }
}
