/*
 * Every log line goes to Android's log at the level its method names, and also to the host as one
 * "tag: msg" text once setCallback has been given a callback. The callback is a single static slot
 * shared by all callers, and setting it again replaces the host before.
 */
package com.melvaRel.GameCloud.duiLayer;

import android.util.Log;

/**
 * The virtual controller's log; its lines also go to the host's debug log once a host is set.
 */
public class UBLog {

    private static DuiCallback callback;

    public static void setCallback(DuiCallback duiCallback) {
        callback = duiCallback;
    }

    private static void toHost(String tag, String msg) {
        // The field is read once into a local, so a setCallback(null) between the check and the
        // call cannot leave a null to call.
        DuiCallback host = callback;
        if (host != null) host.onDuiDebugLog(tag + ": " + msg);
    }

    /**
     * The aliases differ only in Android level (d, c and log are debug; i and info, w and warn, e
     * and error pair up), and the host gets the same text at each level.
     */
    public static void d(String tag, String msg) { Log.d(tag, msg); toHost(tag, msg); }
    public static void c(String tag, String msg) { Log.d(tag, msg); toHost(tag, msg); }
    public static void log(String tag, String msg) { Log.d(tag, msg); toHost(tag, msg); }
    public static void i(String tag, String msg) { Log.i(tag, msg); toHost(tag, msg); }
    public static void info(String tag, String msg) { Log.i(tag, msg); toHost(tag, msg); }
    public static void w(String tag, String msg) { Log.w(tag, msg); toHost(tag, msg); }
    public static void warn(String tag, String msg) { Log.w(tag, msg); toHost(tag, msg); }
    public static void e(String tag, String msg) { Log.e(tag, msg); toHost(tag, msg); }
    public static void error(String tag, String msg) { Log.e(tag, msg); toHost(tag, msg); }
}
