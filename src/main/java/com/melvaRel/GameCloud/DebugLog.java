package com.melvaRel.GameCloud;

import android.util.Log;

/**
 * The SDK's log: debug, info and error lines under the caller's tag.
 */
public class DebugLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
